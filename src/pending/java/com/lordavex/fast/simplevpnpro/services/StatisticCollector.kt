/*
 * For each statistic received, first updates the service's statistic task, then emits its received
 * and transmitted byte totals and diffs to vpnStates as ConnectBytes.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.Statistic
import kotlinx.coroutines.flow.FlowCollector

internal class StatisticCollector(
    private val service: VPNConnectionService
) : FlowCollector<Statistic> {
    override suspend fun emit(value: Statistic) {
        service.updateStatisticTask(value)
        service.vpnStates.emitConnectBytes(VPNServiceInterface.ConnectBytes(value.receivedBytes, value.transmitedBytes, value.receiveDiff, value.transmiteDiff))
    }
}
