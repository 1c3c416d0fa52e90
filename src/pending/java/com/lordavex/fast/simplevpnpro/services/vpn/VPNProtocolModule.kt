/*
 * Builds a Dagger map multibinding from ServiceType to VPNProtocol in the singleton component,
 * with one entry per protocol implementation. Code that injects Map<ServiceType, VPNProtocol> can
 * pick an implementation by protocol type; for example, ServiceType.xray resolves to ProtocolXray.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolByeDPI
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolOpenVPN
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolSS
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolWG
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolXray
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNProtocol

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(SingletonComponent::class)
abstract class VPNProtocolModule {

	@Binds
	@IntoMap
	@ServiceTypeKey(ServiceType.openVPN)
	abstract fun bindProtocol1(imp: ProtocolOpenVPN): VPNProtocol

	@Binds
	@IntoMap
	@ServiceTypeKey(ServiceType.wireguard)
	abstract fun bindProtocol2(imp: ProtocolWG): VPNProtocol

	@Binds
	@IntoMap
	@ServiceTypeKey(ServiceType.shadowsocks)
	abstract fun bindProtocol3(imp: ProtocolSS): VPNProtocol

	@Binds
	@IntoMap
	@ServiceTypeKey(ServiceType.xray)
	abstract fun bindProtocol4(imp: ProtocolXray): VPNProtocol

	@Binds
	@IntoMap
	@ServiceTypeKey(ServiceType.byeDPI)
	abstract fun bindProtocol5(imp: ProtocolByeDPI): VPNProtocol
}
