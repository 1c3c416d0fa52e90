/*
 * Narrows a protocol flow to concrete protocols by dropping every one whose type is auto.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

private fun Flow<VPNProtocol>.filterNotAuto(): Flow<VPNProtocol> {
    // Order of the remaining protocols is kept.
    return this.filter { it.type != ServiceType.auto }
}
