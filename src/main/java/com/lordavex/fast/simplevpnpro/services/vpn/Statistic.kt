/*
 * Immutable record of byte totals, their differences and a connect time.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

class Statistic(
    val receivedBytes: Long,
    val transmitedBytes: Long,
    val receiveDiff: Long,
    val transmiteDiff: Long,
    val connectTime: Long
)
