/*
 * Sends each remaining-time value, in milliseconds, from the service's flow to its notifications
 * until that flow completes.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.CoroutineScope

private class RemainTimeForegroundJob(private val service: VPNCommonService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.remainTimeMillisFlow.collect { remainTimeMillis ->
            service.notifications.updateRemainTime(remainTimeMillis)
        }
    }
}
