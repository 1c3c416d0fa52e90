/*
 * Turns each OpenVPN connection status into the service's connection state and acts on it. The
 * remote IP is published first, then the status picks a branch. A connected status resets the
 * alternate tunnel host index and error count and may show the limit dialog. An auth failure
 * restarts the embedded profile. A lost network either finishes a disconnect or, with the
 * alternate tunnel, queues a retry on the shared timer. The local stopConnection helper tears down
 * the tunnel process, the timer and the trace, then stops the service.
 */
package com.lordavex.fast.simplevpnpro.services

import analytics.logEvent

import android.content.Intent

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState

import de.ixvetix.openvpn.core.ConnectionStatus

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun VPNService.updateState(remoteIp: String, level: ConnectionStatus) {
    remoteIP.emit(remoteIp)
    suspend fun stopConnection() {
        try {
            wsTunnel?.stopProcess()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        synchronized(sheduler) {
            try {
                sheduler.purge()
                sheduler.cancel()
                // A cancelled Timer takes no new tasks, so it is replaced for later schedules.
                sheduler = Timer()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        connectTrace?.stop()
        coroutineScope.launch(mainDispatcher) {
            val intent: Intent = Intent(context, AlwaysNotifyService::class.java)
            try {
                // startService throws IllegalStateException when a background start is not
                // allowed; that case is only logged.
                context.startService(intent)
            } catch (e: java.lang.IllegalStateException) {
                e.printStackTrace()
            }

        }
        coroutineScope.launch(defaultDispatcher) { delay(1000); stopService() }
    }

    when (level) {
        ConnectionStatus.LEVEL_CONNECTED -> {
            state.emit(ConnectionState.connected)
            connectTrace?.stop()
            activity?.let {
                showLimitExtendDialog(it)
            }
            altTunHostIndex = 0
            connectErrorCount = 0
        }
        ConnectionStatus.LEVEL_AUTH_FAILED -> {
            state.emit(ConnectionState.connecting)
            logService.logEvent("connect_vpn_auth_fail")
            if (activity != null) {
                waitConfigAndStartEmbeddedProfile(0) {
                    startEmbeddedProfile(activity!!)
                }
            }
        }
        ConnectionStatus.LEVEL_NONETWORK, ConnectionStatus.LEVEL_NOTCONNECTED -> {
            // A drop during or after a disconnect ends the connection instead of retrying.
            if (isDisconnecting || state.value == ConnectionState.disconnected) {
                state.emit(ConnectionState.disconnected)
                stopConnection()
            } else {
                state.emit(ConnectionState.connecting)
                if (useAltTun) {
                    synchronized(sheduler) {
                        try {
                            sheduler.purge()
                            sheduler.cancel()
                            sheduler = Timer()
                            // Replacing the timer drops any pending retry, so repeated drops leave
                            // one retry queued, run after 1000 ms.
                            sheduler.schedule(object : TimerTask() {
                                override fun run() {
                                    coroutineScope.launch(networkDispatcher) {
                                        waitConfigAndStartEmbeddedProfile(0) {
                                            activity?.let { startEmbeddedProfile(it) }
                                        }
                                    }
                                }
                            }, 1000);
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    connectErrorCount += 1
                    // The fifth drop with no connected status in between gives up: error, then
                    // disconnected, then teardown, which also cancels the retry just queued.
                    if (connectErrorCount >= 5) {
                        state.emit(ConnectionState.error)
                        state.emit(ConnectionState.disconnected)
                        stopConnection()
                    }
                }
            }
        }
        else -> {
            // Every other status keeps the state at connecting.
            state.emit(ConnectionState.connecting)
        }
    }
}
