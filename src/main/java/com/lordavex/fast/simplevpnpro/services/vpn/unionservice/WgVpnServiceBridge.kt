/*
 * Forwards the WireGuard backend's VpnServiceBridge calls straight to the wrapped Android
 * VpnService.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.net.Network
import android.net.VpnService
import com.wireguard.android.backend.VpnServiceBridge

class WgVpnServiceBridge(private val service: VpnService) : VpnServiceBridge {
    /**
     * Each call returns a new Builder tied to the wrapped service.
     */
    override fun getBuilder(): VpnService.Builder = service.Builder()
    override fun protect(socket: Int): Boolean = service.protect(socket)
    override fun setUnderlyingNetworks(networks: Array<Network>?): Boolean =
        service.setUnderlyingNetworks(networks)
}
