/*
 * Shared JSON encoder that drops null and default-valued properties.
 */
@file:JvmName("LogEventKt")

package com.solrivia.mobile.logger

import kotlinx.serialization.json.Json

val LoggerJson: Json = Json {
    explicitNulls = false
    encodeDefaults = false
}
