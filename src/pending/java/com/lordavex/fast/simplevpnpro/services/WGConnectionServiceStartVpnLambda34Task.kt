/*
 * When the timer fires, it launches startVpnScheduledTask on the service's network dispatcher, so
 * the timer thread returns at once.
 */
package com.lordavex.fast.simplevpnpro.services

import java.util.TimerTask
import kotlinx.coroutines.launch

class WGConnectionServiceStartVpnLambda34Task(private val service: WGConnectionService) : TimerTask() {
    override fun run() {
        service.coroutineScope.launch(service.networkDispatcher) { startVpnScheduledTask(service) }
    }
}
