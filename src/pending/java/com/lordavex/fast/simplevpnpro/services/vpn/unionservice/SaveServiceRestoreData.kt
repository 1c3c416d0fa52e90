/*
 * Launches a coroutine in the service scope that persists what a restart needs: the last protocol
 * type used and whether the VPN was last active. Each new protocol from currentProtocol cancels
 * the previous watch. Its type is saved when it is not auto and differs from the last saved type,
 * and its state flow is then reduced to an active flag. The in-memory lastSaved fields skip writes
 * that would repeat the stored value.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun VPNCommonService.startSaveServiceRestoreDataJob()  {
	scope.launch {
		// distinctUntilChangedBy on the type means a new protocol object of the same type keeps
		// the old state watch running.
		currentProtocol
			.mapLatest { vpnProtocol: VPNProtocol ->
				vpnProtocol.type to vpnProtocol.stateFlow
			}
			.distinctUntilChangedBy { it.first }
			.collectLatest { (cst: ServiceType, stateFlow) ->
				if (cst != ServiceType.auto && lastSavedProtocolType != cst) {
					settingRepository.set(
						key = "last_connected_protocol",
						value = VPNCommonService.toProtocolKeyString(cst)
					)
					lastSavedProtocolType = cst
				}
				
				stateFlow
					// Connecting and disconnecting also count as an active connection
					.map { it == ConnectionState.connected || it == ConnectionState.connecting || it == ConnectionState.disconnecting }
					.distinctUntilChanged()
					.collectLatest { isVpnConnected: Boolean ->
						if (lastSavedIsVpnConnected == isVpnConnected) return@collectLatest
						
						// A disconnect is only saved once it has lasted three seconds
						if (!isVpnConnected) {
							// If the state turns active again within these three seconds,
							// collectLatest cancels the wait and false is never written.
							delay(3.seconds)
						}
						settingRepository.set(key = "is_last_state_vpn_connected", value = isVpnConnected)
						lastSavedIsVpnConnected = isVpnConnected
					}
			}
	}
}
