/*
 * Waits out a location's remaining time, then sets the notification text and disconnects with the
 * reason remain_time_exceed.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.delay
import kotlin.ranges.coerceAtLeast

internal suspend fun VPNCommonService.awaitRemainTimeAndDisconnect(
    remainTimeMillis: Long,
    location: TimedLocationId
) {
    val remainTimeText = remainTimeMillis.toString()
    logService.analyticLog(tag, "remain_time_millis", remainTimeText)
    // An end time already passed gives a negative value, e.g. -5000 becomes 1, so the disconnect
    // follows almost at once.
    val delayMillis = remainTimeMillis.coerceAtLeast(1L)
    delay(delayMillis)
    remainTimeExceedNotificationText = getString(
        if (location.isConditionallyAccessible()) {
            R.string.vpn_server_expired
        } else {
            R.string.vpn_connection_timeout
        }
    )
    disconnect("remain_time_exceed")
}
