/*
 * Re-arms the timed disconnect for each location: the earlier timer job is stopped and the
 * notification text cleared, then a new timer is launched in the given scope.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.cancelAndJoinIfActive
import com.lordavex.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal suspend fun VPNCommonService.handleTimedLocation(
    disconnectJob: Ref.ObjectRef<Job?>,
    scope: CoroutineScope,
    id: TimedLocationId
) {
    val remainTimeMillis = id.minEndTime?.let { minEndTime ->
        minEndTime - currentTimeMillis()
    }
    disconnectJob.element.cancelAndJoinIfActive()
    remainTimeExceedNotificationText = ""
    // When the location has no minEndTime, this returns after the clearing above, so no timer is
    // left running.
    val safeRemainTime = remainTimeMillis ?: return
    disconnectJob.element = scope.launch {
        awaitRemainTimeAndDisconnect(safeRemainTime, id)
    }
}
