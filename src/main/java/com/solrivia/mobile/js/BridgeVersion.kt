/*
 * Defines the bridge protocol numbers and negotiates a version by taking the status's advertised
 * bridge max, or v1 when it is absent, and capping it at a native limit.
 */
package com.solrivia.mobile.js

object BridgeVersion {

    const val V1_POLLING = 1

    const val V2_MESSAGE_PORT = 2

    /** Highest protocol this native build speaks. */
    const val NATIVE_MAX = V2_MESSAGE_PORT

    fun negotiate(status: JavaScriptEngine.Status?): Int = negotiate(status, NATIVE_MAX)

    fun bundleCapability(status: JavaScriptEngine.Status?): Int =
        (status?.bridge?.max ?: V1_POLLING).coerceAtMost(NATIVE_MAX)

    /**
     * Example: a bundle advertising 3 with nativeMax 2 negotiates 2, and a null status or bridge
     * gives 1.
     */
    fun negotiate(status: JavaScriptEngine.Status?, nativeMax: Int): Int =
        (status?.bridge?.max ?: V1_POLLING).coerceAtMost(nativeMax)
}
