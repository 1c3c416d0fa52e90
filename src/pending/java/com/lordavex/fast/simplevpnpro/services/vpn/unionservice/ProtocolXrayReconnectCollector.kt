/*
 * Disconnects the xray for each Unit received, passing the label NetNotAvailableTrigger.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.FlowCollector

private class ProtocolXrayReconnectCollector(val xray: ProtocolXray) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        xray.internalDisconnect("NetNotAvailableTrigger")
    }
}
