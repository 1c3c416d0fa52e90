/*
 * Lazily builds the single lenient Json instance that BridgeProtocol uses to parse frames.
 */
package com.solrivia.mobile.js

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal val DefaultJson: Json by lazy { buildDefaultJson() }

private fun buildDefaultJson(): Json = Json {
    configureDefaultJson()
}

private fun JsonBuilder.configureDefaultJson() {
    // Unknown keys are skipped on decode, and default or null properties are left out on encode.
    ignoreUnknownKeys = true
    encodeDefaults = false
    isLenient = true
    explicitNulls = false
}
