package com.solrivia.mobile.js

/**
 * No-op [JavaScriptEngine]: every script "succeeds" with an empty JSON object payload.
 */
internal class UnsupportedJavaScriptEngine : JavaScriptEngine {
    /**
     * Callers that parse the payload as JSON get an empty object, not an error.
     */
    override suspend fun evaluateJavaScript(script: String): JavaScriptEngine.EvaluateResult =
        JavaScriptEngine.EvaluateSuccess("{}")

    override fun close() = Unit
}
