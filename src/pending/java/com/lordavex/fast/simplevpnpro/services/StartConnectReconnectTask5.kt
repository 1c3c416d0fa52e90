/*
 * Timer task that, each time it fires, launches the service's tryReconnect on its coroutine scope.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.launch
import java.util.TimerTask

class StartConnectReconnectTask5(private val service: WGConnectionService) : TimerTask() {
    override fun run() {
        // run returns at once, so the timer thread never waits for the reconnect.
        service.coroutineScope.launch(service.networkDispatcher) {
            service.tryReconnect()
        }
    }
}
