package com.solrivia.mobile.js

import kotlinx.serialization.Serializable

/**
 * Abstraction over a JavaScript engine that evaluates scripts and reports the
 * bridge capabilities of the loaded bundle.
 */
interface JavaScriptEngine {
    /**
     * Engines that need no startup step count as started by default.
     */
    fun isStarted(): Boolean = true

    suspend fun start() {}

    fun close()

    /**
     * Defaults to 1, the same as bridgeLevel.
     */
    fun bundleBridgeCapability(): Int = 1

    /** Numeric bridge level; defaults to `1`. */
    fun bridgeLevel(): Int = 1

    suspend fun evaluateJavaScript(script: String): EvaluateResult

    sealed class EvaluateResult

    data class EvaluateSuccess(val result: String) : EvaluateResult()

    data class EvaluateFailure(val error: String) : EvaluateResult()

    /**
     * Every field is nullable and defaults to null, so status JSON missing any key still decodes.
     */
    @Serializable
    data class Status(
        val loaded: Boolean? = null,
        val version: String? = null,
        val minSdkVersion: MinSdk? = null,
        val bridge: BridgeCapability? = null,
    )

    @Serializable
    data class MinSdk(
        val android: String? = null,
        val ios: String? = null,
    )

    @Serializable
    data class BridgeCapability(
        val max: Int? = null,
    )
}
