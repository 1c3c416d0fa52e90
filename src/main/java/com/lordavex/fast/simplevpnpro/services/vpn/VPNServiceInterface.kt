/*
 * Defines the contract VPN clients use. It offers flows for connection state, traffic, duration,
 * protocols, quality and remote IP, and suspend calls to pick a protocol, connect and disconnect.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import android.app.Activity

import kotlinx.coroutines.flow.Flow

interface VPNServiceInterface {

	val state: Flow<ConnectionState>

	val connectBytes: Flow<ConnectBytes?>

	val connectDuration: Flow<Long>

	val activeProtocol: Flow<ServiceType?>

	val selectedProtocol: Flow<ServiceType?>

	val connectionQuality: Flow<ConnectionQuality?>

	val remoteIP: Flow<String?>

	suspend fun selectProtocol(type: ServiceType)

	/**
	 * Accepts a null activity, unlike connect; the broadcast receiver relies on this.
	 */
	suspend fun tryToConnect(activity: Activity?)

	suspend fun connect(activity: Activity)

	suspend fun disconnect()

	/**
	 * Mutable counters emitted through connectBytes; every field defaults to zero.
	 */
	class ConnectBytes(
		var inBytes: Long = 0,
		var outBytes: Long = 0,
		var inDiff: Long = 0,
		var outDiff: Long = 0
	)
}
