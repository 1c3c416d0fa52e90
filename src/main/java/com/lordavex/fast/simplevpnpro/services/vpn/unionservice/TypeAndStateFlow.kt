/*
 * Pairs a VPN protocol's service type with its state flow, typed as a star-projected Flow.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.Flow

internal suspend fun typeAndStateFlow(vpn: VPNProtocol) : Pair<ServiceType, Flow<*>> {
    return vpn.type to vpn.stateFlow
}
