/*
 * Builds one-key JSON object strings holding either an error message or a value.
 */
package com.solrivia.mobile.js

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * A null message becomes "unknown error".
 */
public fun errorPayload(message: String?): String =
    buildJsonObject { put("error", message ?: "unknown error") }.toString()

/**
 * A null value is written as JSON null.
 */
public fun valuePayload(value: String?): String =
    buildJsonObject { put("value", value) }.toString()
