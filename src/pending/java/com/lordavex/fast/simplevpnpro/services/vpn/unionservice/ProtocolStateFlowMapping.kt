/*
 * Mirrors the connection state of the latest protocol, cancelling the earlier protocol's stateFlow
 * on each switch.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

private fun Flow<VPNProtocol>.mapToStateFlow(): Flow<VPNServiceInterface.State> {
    return this.flatMapLatest {
        it.stateFlow
    }
}
