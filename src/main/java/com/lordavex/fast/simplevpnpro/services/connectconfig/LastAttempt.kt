package com.lordavex.fast.simplevpnpro.services.connectconfig

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType

/**
 * Holds recent connection attempt for given protocol
 */
internal data class LastAttempt(val retryTimeout: Long) {
    /**
     * Protocol of last connection
     */
    private var protocol: ServiceType? = null

    /**
     * How many times in a row the client was connecting with the protocol
     */
    private var attemptCount: Int = 0

    private var lastAttemptTimestamp = com.lordavex.common.currentTimeMillis()

    private fun isTimeoutExceeded(currentTime: Long): Boolean =
        currentTime > lastAttemptTimestamp + retryTimeout

    /**
     * The comparison is strict and the first attempt counts as 0, so with maxRetryAmount 2 the
     * limit is exceeded on the fourth consecutive attempt.
     */
    fun isAttemptLimitExceeded(maxRetryAmount: Int) = attemptCount > maxRetryAmount

    fun recordAttempt(protType: ServiceType) {
        val currentTimestamp = com.lordavex.common.currentTimeMillis()
        // The count restarts at 0 on a protocol switch or when the gap since the previous attempt
        // exceeds retryTimeout, so attempts spaced closer than that keep counting.
        if (protType != protocol || isTimeoutExceeded(currentTimestamp)) {
            protocol = protType
            attemptCount = 0
        } else {
            attemptCount++
        }
        lastAttemptTimestamp = currentTimestamp
    }
}
