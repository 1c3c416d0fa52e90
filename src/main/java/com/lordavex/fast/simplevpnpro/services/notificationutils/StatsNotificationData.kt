/*
 * Accumulates VPN traffic samples for a stats notification. Adding a newer sample to the previous
 * snapshot with plus yields running totals, the time since that snapshot, the current state's
 * start time and per-second rates. Rates are nonzero only on snapshots made by plus while
 * connected.
 */
package com.lordavex.fast.simplevpnpro.services.notificationutils

import com.lordavex.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState

internal data class StatsNotificationData(
    val lastReceivedBytes: Long,
    val lastSentBytes: Long,
    val state: ConnectionState,
    val connectionRemainTime: Long? = null,
) {

    val currentTimestamp = currentTimeMillis()

    var stateTimestamp = currentTimeMillis()
        private set

    var totalInBytes = lastReceivedBytes
        private set

    var totalOutBytes = lastSentBytes
        private set

    /**
     * Lazy, so the rate is computed after the secondary constructor has set isConnected and
     * lastElapsedTimeMillis. For example, 300 new bytes over 2000 ms gives 300 * 1000 / 2000 = 150
     * bytes per second.
     */
    val momentaryInBytesPerSecond: Long by lazy {
        diffPerSecond(lastReceivedBytes, lastElapsedTimeMillis)
    }

    val momentaryOutBytesPerSecond: Long by lazy {
        diffPerSecond(lastSentBytes, lastElapsedTimeMillis)
    }

    var isConnected: Boolean = false
        private set

    var isNewConnection: Boolean = false
        private set

    var lastElapsedTimeMillis: Long = 0L
        private set

    private constructor(old: StatsNotificationData, data: StatsNotificationData) : this(
        data.lastReceivedBytes,
        data.lastSentBytes,
        data.state,
        data.connectionRemainTime,
    ) {
        isConnected = data.state == ConnectionState.connected
        isNewConnection = isConnected && old.state != ConnectionState.connected
        // The state's start time carries over while the state is unchanged and resets to the new
        // sample's creation time on any change.
        stateTimestamp = if (data.state != old.state) data.stateTimestamp else old.stateTimestamp
        // A freshly started connection has no earlier interval to measure, so its rates come out
        // as 0.
        lastElapsedTimeMillis = if (isNewConnection.not()) (currentTimestamp - old.currentTimestamp) else 0L
        totalInBytes = old.totalInBytes + data.lastReceivedBytes
        totalOutBytes = old.totalOutBytes + data.lastSentBytes
    }

    operator fun plus(other: StatsNotificationData): StatsNotificationData {
        return StatsNotificationData(this, other)
    }

    private fun diffPerSecond(newBytes: Long, elapsedTimeMillis: Long): Long {
        // Negative counts are treated as 0 and elapsed time as at least 1 ms, so a zero interval
        // can't divide by zero.
        return if (isConnected && isNewConnection.not()) runCatching {
            (newBytes.coerceAtLeast(0) * 1000 / elapsedTimeMillis.coerceAtLeast(1))
        }.getOrDefault(0L) else 0L
    }

    // Equality looks only at the accumulated totals, the state and whether a connection just started.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatsNotificationData) return false
        // Timestamps and rates are ignored, so snapshots taken at different times with equal
        // totals compare equal.
        return totalInBytes == other.totalInBytes &&
            totalOutBytes == other.totalOutBytes &&
            state == other.state &&
            connectionRemainTime == other.connectionRemainTime &&
            isNewConnection == other.isNewConnection
    }

    override fun hashCode(): Int {
        var result = totalInBytes.hashCode()
        result = 31 * result + totalOutBytes.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (connectionRemainTime?.hashCode() ?: 0)
        result = 31 * result + isNewConnection.hashCode()
        return result
    }
}
