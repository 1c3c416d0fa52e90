/*
 * Disconnects the service with the reason "lost_premium_status" each time it is invoked.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

internal class DisconnectOnLostPremium(
    private val service: VPNCommonService,
) {

    suspend operator fun invoke(hasPremium: Boolean) {
        service.disconnect("lost_premium_status")
    }
}
