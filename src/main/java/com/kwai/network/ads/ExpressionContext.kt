package com.kwai.network.ads

/** What an expression is evaluated against. */
class ExpressionContext
