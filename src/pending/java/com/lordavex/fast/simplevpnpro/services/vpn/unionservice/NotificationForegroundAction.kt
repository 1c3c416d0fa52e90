/*
 * Hands an already-built notification to the service's showNotification without changing it.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.app.Notification

private class NotificationForegroundAction(private val service: VPNCommonService) {
    suspend operator fun invoke(notification: Notification) {
        service.showNotification(notification)
    }
}
