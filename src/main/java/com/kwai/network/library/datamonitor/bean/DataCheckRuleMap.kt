package com.kwai.network.library.datamonitor.bean

/** The data check rules, by data type; the rules come with the remote config. */
class DataCheckRuleMap
