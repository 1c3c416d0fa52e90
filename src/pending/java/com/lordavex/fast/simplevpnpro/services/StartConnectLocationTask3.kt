/*
 * Timer task that, each time it fires, launches startConnectLocation3 for the service on its
 * coroutine scope.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.launch
import java.util.TimerTask

class StartConnectLocationTask3(private val service: WGConnectionService) : TimerTask() {
    override fun run() {
        // run returns at once, so the timer thread never waits for the connect.
        service.coroutineScope.launch(service.networkDispatcher) {
            startConnectLocation3(service = service)
        }
    }
}
