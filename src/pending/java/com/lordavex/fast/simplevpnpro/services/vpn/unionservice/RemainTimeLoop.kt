package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.secondsToMillis
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

// Emits the remaining time of the current location once per second while active
suspend fun FlowCollector<Long?>.emitRemainTime(service: VPNCommonService) {
    while(currentCoroutineContext().isActive) {
        // Subscribes anew on each pass and takes one value; an upstream that completes without
        // emitting makes first() throw.
        val remain = RemainTimeMapFlow(service.currentLocationFlow).first()
        emit(remain)
        delay(secondsToMillis(1))
    }
}
