/*
 * Defines what every VPN protocol implements: suspend calls to init, connect with a VPNConfig and
 * disconnect, plus flows of connection state, traffic bytes and a proxy port, and its ServiceType.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlinx.coroutines.flow.Flow

interface VPNProtocol {
	suspend fun init()
	suspend fun connect(pack: VPNConfig)
	suspend fun disconnect()
	
	/**
	 * Typed Any? so an implementation can narrow it, as the stub narrows it to Int?.
	 */
	val proxyPort: Flow<Any?>
	
	val stateFlow: Flow<ConnectionState>
	val statisticFlow: Flow<VPNServiceInterface.ConnectBytes>
	
	val type: ServiceType
}
