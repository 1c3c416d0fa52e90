/*
 * Hilt module in the singleton component. It returns VPNCommonManager whenever VPNServiceInterface
 * is injected, so both names reach the same manager.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal class VPNServiceModule {

	@Provides
	fun provideVPNServiceAdapter(vpnStartService: VPNCommonManager): VPNServiceInterface {
		return vpnStartService
	}

}
