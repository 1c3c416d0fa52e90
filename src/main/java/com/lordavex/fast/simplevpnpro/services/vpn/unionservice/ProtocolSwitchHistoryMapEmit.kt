/*
 * Emits a switch pair, retyped as non-null, only when both its from and to types are present.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Pair<ServiceType, ServiceType>>.emitIfBothPresent(
    value: Pair<ServiceType?, ServiceType?>
) {
    val from = value.first
    val to = value.second
    if (from != null && to != null) {
        emit(Pair(from, to))
    }
}
