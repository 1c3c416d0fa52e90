/*
 * Feeds each current-location emission to handleTimedLocation, sharing one job holder across
 * emissions so each call can replace the disconnect timer started by the previous one.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref

internal suspend fun VPNCommonService.watchCurrentLocation(scope: CoroutineScope) {
    val disconnectJob = Ref.ObjectRef<Job?>()
    currentLocationFlow.collectLatest { handleTimedLocation(disconnectJob, scope, it) }
}
