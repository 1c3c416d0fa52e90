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

    companion object {
        private val TIMEOUT_WHEN_UNLOCKED = secondsToMillis(30)
        private val TIMEOUT_WHEN_LOCKED = secondsToMillis(118)
    }
}
