/*
 * Reacts to tunnel state callbacks, each of which carries a state name and an extra string. Every
 * call first appends the extra text to the service log on the IO dispatcher. Each known state then
 * records an analytics event. On "disconnected" it replaces the service timer and schedules a
 * reconnect. It returns the scheduled task, a launched Job for "ERROR :: " errors, or Unit.
 */
package com.lordavex.fast.simplevpnpro.services

import android.os.Bundle
import android.util.Log
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class WGConnectionServiceStartVpnCallback1(private val service: WGConnectionService) :
    Function2<String, String, Any> {
    override fun invoke(state: String, additional: String): Any {
        // The log append runs asynchronously, so it may finish after the state handling below.
        service.coroutineScope.launch(service.ioDispatcher) {
            service.logSaver.addLineToLog(additional)
        }
        when (state) {
            "connecting" -> {
                val bundle = Bundle()
                bundle.putString("server_host", additional)
                service.logService.analyticLog("wstunnel_connecting", bundle)
            }

            "wait_connecting" -> {
                val bundle = Bundle()
                bundle.putString("listen", additional)
                service.logService.analyticLog("wstunnel_connecting", bundle)
            }

            "connected" -> {
                val bundle = Bundle()
                service.logService.analyticLog("wstunnel_connected", bundle)
            }

            "disconnected" -> {
                Log.d("WSTUN", "state disconnected")
                val bundle = Bundle()
                service.logService.analyticLog("wstunnel_disconnected", bundle)
                // The lock stops concurrent disconnects from cancelling a timer that another
                // thread is scheduling on. A cancelled Timer accepts no new tasks, so a fresh one
                // is created.
                synchronized(service.timerLock) {
                    service.sheduler.purge()
                    service.sheduler.cancel()
                    service.sheduler = Timer()
                    val task = object : TimerTask() {
                        override fun run() {
                            service.coroutineScope.launch(service.networkDispatcher) {
                                service.tryReconnect()
                            }
                        }
                    }
                    // The delay is in milliseconds, so the reconnect runs about one second after
                    // the disconnect.
                    service.sheduler.schedule(task, 1000)
                    return task
                }
            }

            "error" -> {
                val bundle = Bundle()
                bundle.putString("error", additional)
                service.logService.analyticLog("wstunnel_error", bundle)
                if (additional.startsWith("ERROR :: ")) {
                    return service.coroutineScope.launch(service.networkDispatcher) {
                        // Starts an empty coroutine in the service scope
                        service.coroutineScope.launch { }
                    }
                }
            }
        }
        // Unrecognised states, and errors without the "ERROR :: " prefix, fall through to here.
        return Unit
    }
}
