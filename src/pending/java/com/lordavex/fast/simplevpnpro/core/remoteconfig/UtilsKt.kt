/*
 * Turns fetched text into configs. The helpers cut marker-delimited blocks out of raw text, decode
 * Base64 and flatten JSON objects into string maps. They also parse the app config from a
 * RemoteConfig with Gson. getAppConfig throws when parsing gives null, and getAppConfigSafely
 * turns any failure into null.
 */
@file:JvmName("UtilsKt")

package com.lordavex.fast.simplevpnpro.core.remoteconfig

import android.util.Base64

import cipher.SourceCipher

import com.google.gson.Gson
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig

import java.util.regex.Pattern

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal fun prepare(str: String, ck: String, ca: ByteArray) = SourceCipher.prepare(str, ck, ca)

internal val JsonElement?.asJsonPrimitive: JsonPrimitive?
    get() = this as? JsonPrimitive

@Suppress("TooGenericExceptionCaught", "detekt.TooGenericExceptionCaught")
fun RemoteConfig.getAppConfig(): AppConfig {
    val value = getString(APP_CONFIG_KEY)
    value.let {
        val gson = Gson()
        // Gson returns null for empty input, so a blank config string reaches the throw.
        return gson.fromJson(it, AppConfig::class.java)
            ?: throw Exception("Got null AppConfig ${type}")
    }
}

@Suppress("detekt.TooGenericExceptionCaught")
fun RemoteConfig.getAppConfigSafely(): AppConfig? {
    return try {
        getAppConfig()
    } catch (e: Throwable) {
        null
    }
}

/**
 * Only the first 40 characters are compared, so texts that differ only after that count as
 * unchanged. Two nulls are unchanged, while null against any text, even an empty one, is a change.
 */
@Suppress("MagicNumber")
internal fun hasErrorTextChanged(oldText: String?, newText: String?): Boolean =
    oldText?.take(40) != newText?.take(40)

private const val start = "-----BEGIN CERTIFICATE-----"
private const val end = "-----END CERTIFICATE-----"
/**
 * The match is non-greedy and includes both markers, so only the first block is found.
 */
private val regexMarkers = "($start[\\s\\S]*?$end)".toRegex()
const val CONFIG_VERSION_KEY = "configVersion"
private const val APP_CONFIG_KEY = "config"

internal fun String?.findEncodedText(): String? {
    val quotedStart = Pattern.quote(start)
    val quotedEnd = Pattern.quote(end)
    // The lookarounds keep the markers out of the result. A dot does not match newlines, so a
    // block that spans lines gives null here. A null receiver is searched as an empty string.
    val regex = "(?<=$quotedStart).*?(?=$quotedEnd)".toRegex()
    return regex.find(this.orEmpty())?.value
}

internal fun String?.decodeBase64(): String? {
    return this?.let {
        // DEFAULT allows line breaks in the input, and malformed Base64 makes decode throw.
        String(Base64.decode(it, Base64.DEFAULT), Charsets.UTF_8)
    }
}

fun JsonObject.getAllValues(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    entrySet().forEach { entry ->
        map[entry.key] = entry.value.toString()
    }
    return map
}

// A config counts as empty unless it carries a version entry.
@Suppress("detekt.MaxLineLength")
internal fun JsonObject?.isEmptyConfig() = this?.getAllValues()
    ?.toMutableMap()?.apply {
        // Example: {configVersion: 3, a: 1} keeps one entry and is not empty, while {a: 1} ends up
        // empty.
        entries.removeIf { entry -> entry.key != CONFIG_VERSION_KEY }
    }?.isEmpty() ?: true

internal fun String.extractBetweenMarkers(): String? {
    // Unlike findEncodedText, this keeps the markers and matches across line breaks.
    return regexMarkers.find(this)?.value
}
