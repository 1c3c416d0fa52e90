package com.solrivia.mobile.logger

/**
 * Identification fields copied onto Kotlin-source [LogEvent]s built by [kotlinSdkEvent].
 *
 * All fields optional: callers that don't have a value leave it null.
 */
data class LogContext(
    val bundle: String? = null,
    val os: String? = null,
    val osv: String? = null,
    val appKey: String? = null,
    val displayManagerVer: String? = null,
    val appVersion: String? = null,
    val ifa: String? = null,
    val uniqueId: String? = null,
)
