package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface

/**
 * Overwrites the stats mediator's connectBytes with each new value; earlier values are replaced.
 */
private fun VPNCommonService.applyConnectBytes(value: VPNServiceInterface.ConnectBytes) {
    vpnStatsMediator.connectBytes = value
}
