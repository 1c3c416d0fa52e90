/*
 * Carries a VpnService, two strings and a flag into VPNProtocol.connect.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.net.VpnService

data class VPNConfig(
	val vpnService: VpnService,
	val inlineConfig: String,
	val altTun: String,
	val isStatic: Boolean,
)
