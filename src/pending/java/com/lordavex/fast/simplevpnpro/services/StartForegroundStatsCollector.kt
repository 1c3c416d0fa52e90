/*
 * Passed to a flow's collect, it hands each Notification to WGConnectionService.showNotification
 * in emission order, inside the collecting coroutine.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Notification
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that shows every emitted notification
 */
private class StartForegroundStatsCollector(
    private val service: WGConnectionService,
) : FlowCollector<Notification> {
    override suspend fun emit(value: Notification) {
        service.showNotification(value)
    }
}
