/*
 * Yields true only when takeWorstFlag is set and defNetCon is false.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

private class ProtocolXrayNetworkUnavailableCombiner() {
    suspend operator fun invoke(defNetCon: Boolean, takeWorstFlag: Boolean): Boolean {
        return takeWorstFlag && !defNetCon
    }
}
