/*
 * Calls wg.internalDisconnect with source MonitorHandshake on every emission, whatever the Boolean
 * value.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.FlowCollector

class MonitorHandshakeCollector(
    private val wg: ProtocolWG
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        wg.internalDisconnect("MonitorHandshake")
    }
}
