/*
 * Follows the byte statistics of whichever protocol arrived most recently.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

private fun Flow<VPNProtocol>.mapToStatisticFlow(): Flow<VPNServiceInterface.ConnectBytes> {
    // flatMapLatest cancels the previous protocol's statisticFlow as soon as a newer protocol is
    // emitted.
    return this.flatMapLatest {
        it.statisticFlow
    }
}
