package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The OpenVPN session's (rx, tx) totals as ConnectBytes; [inBytes] and [outBytes] keep the previous
 * totals so each value also carries the difference since the one before.
 */
internal fun connectBytesFlow(
    statistic: Flow<Pair<Long, Long>>,
    inBytes: Ref.LongRef,
    outBytes: Ref.LongRef,
): Flow<VPNServiceInterface.ConnectBytes> = statistic.map { (rx, tx) ->
    VPNServiceInterface.ConnectBytes(rx, tx, rx - inBytes.element, tx - outBytes.element).also {
        inBytes.element = rx
        outBytes.element = tx
    }
}

/**
 * Follows the session's traffic while [sessionJob] lives and reports the bytes it carried when
 * the session ends.
 */
internal suspend fun connectTracingJobBody(
    statistic: () -> Flow<VPNServiceInterface.ConnectBytes>,
    sessionJob: Job,
    log: (String) -> Unit,
) {
    var last: VPNServiceInterface.ConnectBytes? = null
    try {
        statistic().collect { last = it }
    } finally {
        last?.let { log("in: ${it.inBytes}, out: ${it.outBytes}, session_active: ${sessionJob.isActive}") }
    }
}

/**
 * Waits until the network is gone while [shouldDisconnect] holds, then ends the session's jobs
 * through [sessionJob]; the service's own state then follows the engine.
 */
internal suspend fun disconnectIfNeedJobBody(
    haveInternet: () -> Flow<Boolean>,
    tag: String,
    log: (String, String) -> Unit,
    sessionJob: Job,
    shouldDisconnect: () -> Boolean,
) {
    haveInternet().first { available -> !available && shouldDisconnect() }
    log(tag, "disconnect_no_internet")
    sessionJob.cancel()
}

/** Pauses the session while the network is gone and resumes it when it is back. */
internal suspend fun pauseUnpauseJobBody(
    haveInternet: Flow<Boolean>,
    tag: () -> String,
    log: (String, String) -> Unit,
    sessionJob: Job,
    onPause: (pause: Boolean) -> Unit,
) {
    haveInternet.distinctUntilChanged().collect { available ->
        if (!sessionJob.isActive) return@collect
        log(tag(), if (available) "unpause_on_network" else "pause_no_network")
        onPause(!available)
    }
}
