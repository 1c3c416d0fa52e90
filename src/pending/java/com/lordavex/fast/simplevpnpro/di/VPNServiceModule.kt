/*
 * Assembles VPNServiceInterface as a VPNServiceAdapter. The adapter receives the four protocol
 * services (VPN, Wireguard, Shadowsocks and XRay), the shared scope and default dispatcher, the
 * log service, the location restrictions manager, the injected context passed as
 * applicationContext, and the protocol selector. The module's only computed input is the Boolean
 * returned by isRussia(), which is passed as isRussianLocale. The provider has no scope
 * annotation, so each injection builds a new adapter and calls isRussia() again. A change in that
 * result therefore reaches only adapters created after the change.
 */
package com.lordavex.fast.simplevpnpro.di

import android.content.Context

import com.lordavex.fast.simplevpnpro.core.common.isRussia
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.services.ShadowsocksService
import com.lordavex.fast.simplevpnpro.services.VPNService
import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter
import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.services.WireguardService
import com.lordavex.fast.simplevpnpro.services.XRayService
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolSelector
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
class VPNServiceModule {

    @Provides
    fun provideVPNServiceAdapter(
        vpnService: VPNService,
        wireguardService: WireguardService,
        shadowsocksService: ShadowsocksService,
        xRayService: XRayService,
        coroutineScope: CoroutineScope,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
        logService: LogService,
        locationRestrictionsManager: LocationRestrictionsManager,
        context: Context,
        protocolSelector: ProtocolSelector,
    ): VPNServiceInterface {
        // This is evaluated once per adapter, and the adapter keeps the fixed Boolean rather than
        // the function.
        val isRussianLocale = isRussia()
        return VPNServiceAdapter(
            vpnService = vpnService,
            wireguardService = wireguardService,
            shadowsocksService = shadowsocksService,
            xRayService = xRayService,
            coroutineScope = coroutineScope,
            defaultDispatcher = defaultDispatcher,
            logService = logService,
            isRussianLocale = isRussianLocale,
            locationRestrictionsManager = locationRestrictionsManager,
            applicationContext = context,
            protocolSelector = protocolSelector
        )
    }
}
