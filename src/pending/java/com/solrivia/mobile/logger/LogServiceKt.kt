@file:JvmName("LogServiceKt")

package com.solrivia.mobile.logger

/**
 * Kotlin-source event for a bundle load failure, reported with error code 60001.
 */
fun kotlinBundleLoadError(
    eventName: String,
    error: String?,
    ctx: LogContext = LogContext(),
): LogEvent = kotlinSdkEvent(
    eventName = eventName,
    error = error,
    ctx = ctx,
    errorCode = 60001,
)

/**
 * Build a Kotlin-source [LogEvent] with identification fields populated from [ctx].
 */
fun kotlinSdkEvent(
    eventName: String,
    error: String? = null,
    ctx: LogContext = LogContext(),
    errorCode: Int? = null,
    message: String? = null,
): LogEvent = LogEvent(
    logSource = LogSource.KOTLIN,
    eventName = eventName,
    timer = nowMillis(),
    bundle = ctx.bundle,
    os = ctx.os,
    osv = ctx.osv,
    appKey = ctx.appKey,
    displayManagerVer = ctx.displayManagerVer,
    appVersion = ctx.appVersion,
    ifa = ctx.ifa,
    uniqueId = ctx.uniqueId,
    severityLevel = errorCode,
    error = error,
    message = message,
)
