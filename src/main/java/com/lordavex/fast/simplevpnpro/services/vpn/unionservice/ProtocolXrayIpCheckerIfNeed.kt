/*
 * Returns its Boolean argument unchanged and does no other work.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

private class ProtocolXrayIpCheckerIfNeed() {
    suspend operator fun invoke(xrIpChecker: Boolean): Boolean = xrIpChecker
}
