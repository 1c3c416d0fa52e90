/*
 * Hands each Notification from the upstream flow to the service's showNotification, in the order
 * they arrive.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Notification
import kotlinx.coroutines.flow.FlowCollector

private class ForegroundNotificationCollector(
    private val service: XRayService
) : FlowCollector<Notification> {
    override suspend fun emit(value: Notification) {
        service.showNotification(value)
    }
}
