package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a [LocationConfig] every second. If both sources of the config are null, nothing is emitted.
 */
internal suspend fun VPNCommonService.emitConnectConfig(
    collector: FlowCollector<LocationConfig>,
) {
    // Never returns by itself; it ends only when the collecting coroutine is cancelled, at emit or
    // delay.
    while (true) {
        // The remote config wins; the local one is built only when remote gives null.
        val config = getConfigFromRemote() ?: generateByeDpiConfig()
        config?.let { collector.emit(it) }
        delay(secondsToMillis(1))
    }
}
