/*
 * Exception with a required message, an optional details string that defaults to empty, and an
 * optional cause.
 */
package com.lordavex.purchases.impl.platega

class PlategaStartFailure(
    override val message: String,
    val details: String = "",
    cause: Throwable? = null,
) : Exception(message, cause)
