package com.lordavex.fast.simplevpnpro.services.vpn

import com.lordavex.common.ScreenLockedInfo
import com.lordavex.common.secondsToMillis

class TrafficAnalyzeParametersRepo(
    private val screenLockedInfo: ScreenLockedInfo
) {
    /**
     * Evaluated once at construction. It does not follow later lock changes.
     */
    val trafficDelayTimeout: Long =
        if (this.isScreenCurrentlyLocked) TIMEOUT_WHEN_LOCKED else TIMEOUT_WHEN_UNLOCKED

    val isScreenCurrentlyLocked: Boolean
        get() = screenLockedInfo.isScreenCurrentlyLocked()

    /**
     * WireGuard renews its handshake every 2 minutes, so one older than 3 minutes means no session.
     */
    val hsTimeoutSec: Int
        get() = HANDSHAKE_TIMEOUT_SEC

    /** Follows the lock state on every read, as the traffic window does. */
    val ipCheckTimeoutSec: Int
        get() = if (isScreenCurrentlyLocked) IP_CHECK_TIMEOUT_LOCKED_SEC else IP_CHECK_TIMEOUT_UNLOCKED_SEC

    /** The window, in seconds, in which some traffic is expected. */
    val monitorTrafficIntervalSec: Int
        get() = ((if (isScreenCurrentlyLocked) TIMEOUT_WHEN_LOCKED else TIMEOUT_WHEN_UNLOCKED) / 1000).toInt()

    companion object {
        private const val HANDSHAKE_TIMEOUT_SEC = 180
        private const val IP_CHECK_TIMEOUT_UNLOCKED_SEC = 10
        private const val IP_CHECK_TIMEOUT_LOCKED_SEC = 30
        private val TIMEOUT_WHEN_UNLOCKED = secondsToMillis(30)
        private val TIMEOUT_WHEN_LOCKED = secondsToMillis(118)
    }
}
