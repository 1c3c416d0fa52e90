/*
 * Holds shared VPN status in private MutableStateFlows and exposes each as a read-only StateFlow.
 * State, quality and service type change through suspend emit functions, while bytes, duration and
 * remote IP are assigned directly through value. Each flow starts from a neutral default: auto
 * type, disconnected, empty IP, zero duration and bytes, and no quality.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionQuality
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface.ConnectBytes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VPNStatsMediator {
	private val _currentServiceType = MutableStateFlow(ServiceType.auto)
	private val _connectState = MutableStateFlow(ConnectionState.disconnected)
	private val _remoteIP = MutableStateFlow("")
	private val _connectDuration = MutableStateFlow(0L)
	private val _connectBytes = MutableStateFlow(ConnectBytes(0L, 0L, 0L, 0L))
	private val _connectionQuality = MutableStateFlow<ConnectionQuality?>(null)
	
	val connectState = _connectState.asStateFlow()
	val remoteIP: StateFlow<String> = _remoteIP.asStateFlow()
	val connectDuration: StateFlow<Long> = _connectDuration.asStateFlow()
	val connectBytes: StateFlow<ConnectBytes> = _connectBytes.asStateFlow()
	val currentServiceType: StateFlow<ServiceType> = _currentServiceType.asStateFlow()
	
	val connectionQuality: StateFlow<ConnectionQuality?> = _connectionQuality.asStateFlow()
	
	suspend fun emitConnectState(state: ConnectionState) {
		// Quality is cleared before the new state is published, so observers of a non-connected
		// state do not read a quality left from the previous session.
		if (!state.isConnected) _connectionQuality.emit(null)
		_connectState.emit(state)
	}
	
	suspend fun emitConnectionQuality(quality: ConnectionQuality) = _connectionQuality.emit(quality)
	suspend fun emitCurrentServiceType(type: ServiceType) = _currentServiceType.emit(type)
	
	fun setConnectBytes(bytes: ConnectBytes) {
		// A StateFlow ignores a value equal to its current one, so repeating the same counters
		// wakes no collectors.
		_connectBytes.value = bytes
	}
	
	fun setConnectDuration(duration: Long) {
		_connectDuration.value = duration
	}
	
	fun setRemoteIP(ip: String) {
		_remoteIP.value = ip
	}
}
