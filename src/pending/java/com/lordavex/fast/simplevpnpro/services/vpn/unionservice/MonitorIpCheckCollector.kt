/*
 * Disconnects wg, tagged "MonitorIpCheck", on every value it receives, whatever that value is.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.FlowCollector

private class MonitorIpCheckCollector(private val wg: ProtocolWG) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            wg.internalDisconnect("MonitorIpCheck")
        }
    }
