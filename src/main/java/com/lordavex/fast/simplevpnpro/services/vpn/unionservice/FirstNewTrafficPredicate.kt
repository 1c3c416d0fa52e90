/*
 * Suspend predicate that turns true only when inBytes strictly exceeds the starting count: with
 * initialBytes 500, inBytes 500 gives false and 501 gives true.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface

class FirstNewTrafficPredicate(
    private val initialBytes: Long
) : suspend (VPNServiceInterface.ConnectBytes) -> Boolean {

    override suspend fun invoke(bytes: VPNServiceInterface.ConnectBytes): Boolean {
        return bytes.inBytes > initialBytes
    }
}
