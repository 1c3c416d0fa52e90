/*
 * Holds the throttling detector's settings: URLs to probe, check intervals, byte limits, detection
 * thresholds and flags, mostly paired with separate start-phase values.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

/**
 * Units differ by field: the two interval fields are milliseconds, the standby interval and
 * timeout are seconds.
 */
data class ThrottlingConfig(
    val urls: List<String>,
    val urlsOnStart: List<String>,
    val checkIntervalMillis: Int,
    val checkIntervalOnStartMillis: Int,
    val checkIntervalOnStandbySec: Int,
    val maxBytes: Int,
    val maxBytesOnStart: Int,
    val minConsecutiveDetections: Int,
    val detectionsAttemptsOnStart: Int,
    val onStartFullCheckTimeoutSec: Int,
    val minSuccessAttemptsOnStart: Int,
    val minAllowedSpeedPercent: Int,
    val minAllowedKbps: Int,
    val measureVpnEvenIfDirectFails: Boolean,
    val measureDirect: Boolean,
    val measureDirectOnStart: Boolean,
    val requireAllPassConditions: Boolean,
    val enableDetailedL: Boolean,
    val enableDetailedLOnStart: Boolean,
)
