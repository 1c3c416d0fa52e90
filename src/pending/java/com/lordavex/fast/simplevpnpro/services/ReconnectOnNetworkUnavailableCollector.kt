/*
 * Calls reconnect on the given XRayService, tagged NetNotAvailableTrigger, for every Unit emitted
 * to it.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

internal class ReconnectOnNetworkUnavailableCollector(
    private val service: XRayService,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        service.reconnect("NetNotAvailableTrigger")
    }
}
