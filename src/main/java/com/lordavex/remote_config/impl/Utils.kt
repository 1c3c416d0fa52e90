/*
 * Text helpers that extract a certificate block and track distinct error texts.
 */
@file:JvmName("UtilsKt")

package com.lordavex.remote_config.impl

private const val start = "-----BEGIN CERTIFICATE-----"

private const val end = "-----END CERTIFICATE-----"

private val regexMarkers = Regex("($start[\\s\\S]*?$end)")

/**
 * Returns the first BEGIN-to-END block with both markers included, stopping at the nearest END
 * because of the lazy match, or null if none is found.
 */
internal fun String.extractBetweenMarkers(): String? = regexMarkers.find(this)?.value

/**
 * True only when the first 40 characters are new to the set; a null text is stored as one entry.
 */
internal fun MutableSet<String?>.hasErrorTextChanged(newText: String?) = add(newText?.take(40))
