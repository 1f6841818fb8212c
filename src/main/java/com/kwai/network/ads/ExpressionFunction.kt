/*
 * Base for a named expression function; call gets the context and up to two arguments.
 */
package com.kwai.network.ads

/** A named function of an expression, taking up to two arguments. */
abstract class ExpressionFunction(name: String, argCount: Int) {
    abstract fun call(caller: ExpressionContext?, arg0: Any?, arg1: Any?): Any?
}
