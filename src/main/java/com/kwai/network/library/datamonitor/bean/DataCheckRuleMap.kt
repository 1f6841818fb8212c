package com.kwai.network.library.datamonitor.bean

/** The data check rules, by data type. */
class DataCheckRuleMap
