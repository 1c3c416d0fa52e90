/*
 * Reconnects the service: keeps attempts a second apart, counts the attempt, then waits for the
 * disconnect job to finish before it starts and awaits a new connect.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.currentTimeMillis
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun VPNCommonService.runReconnect(source: String) {
    val now = currentTimeMillis()
    val lastReconnectTime = lastReconnectTime
    // Keep at least one second between reconnect attempts
    if(now - lastReconnectTime < 1000) {
        // For example, an attempt 300 ms ago gives a 700 ms wait.
        val timeLeft = 1000 - (now - lastReconnectTime)
        delay(timeLeft)
    }
    connectTries += 1
    disconnect("reconnect_$source", true)
    (disconnectJobPair.second as Job).join()
    startConnect("reconnect_$source")
    (connectJob.value as Job).join()
}
