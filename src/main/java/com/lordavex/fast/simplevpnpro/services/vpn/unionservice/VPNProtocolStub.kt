/*
 * Implements VPNProtocol as a no-op: the three suspend calls return at once, and each flow emits
 * one fixed value and completes, reporting no proxy port, a disconnected state, zero traffic and
 * the auto type.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class VPNProtocolStub : VPNProtocol {
	override suspend fun init() = Unit
	override suspend fun connect(pack: VPNConfig) = Unit
	override suspend fun disconnect() = Unit
	
	/**
	 * Each getter builds a new flow on every read.
	 */
	override val proxyPort: Flow<Int?> get() = flowOf(null)
	override val stateFlow: Flow<ConnectionState> get() = flowOf(ConnectionState.disconnected)
	override val statisticFlow: Flow<VPNServiceInterface.ConnectBytes> get() = flowOf(VPNServiceInterface.ConnectBytes(0L, 0L, 0L, 0L))
	override val type: ServiceType get() = ServiceType.auto
}
