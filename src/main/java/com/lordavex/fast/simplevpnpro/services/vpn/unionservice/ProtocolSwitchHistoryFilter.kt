/*
 * Passes protocols on in order, removing each one whose type equals auto.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

private fun Flow<VPNProtocol>.filterNotAuto(): Flow<VPNProtocol> {
    return this.filter { it.type != ServiceType.auto }
}
