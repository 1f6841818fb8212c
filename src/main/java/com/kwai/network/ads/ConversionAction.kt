/*
 * Pairs an action type with an optional payload, both fixed at creation.
 */
package com.kwai.network.ads

class ConversionAction(val actionType: Int, val payload: String?)
