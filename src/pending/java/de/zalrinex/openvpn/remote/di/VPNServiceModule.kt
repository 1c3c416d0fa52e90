/*
 * Builds the adapter behind the VPN service interface, giving it the three tunnel services, a
 * coroutine scope, the default dispatcher and a locale flag.
 */
package de.zalrinex.openvpn.remote.di

import com.lordavex.fast.simplevpnpro.services.ShadowsocksService
import com.lordavex.fast.simplevpnpro.services.VPNService
import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter
import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.services.WireguardService
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class VPNServiceModule() {
    /**
     * Returns true only for a ru-RU default locale, checked once each time an adapter is created.
     */
    private fun isRussia(): Boolean {
        return Locale.getDefault().run { language == "ru" && country == "RU" }
    }

    fun provideVPNServiceAdapter(
        vpnService: VPNService,
        wireguardService: WireguardService,
        shadowsocksService: ShadowsocksService,
        coroutineScope: CoroutineScope,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
    ): VPNServiceInterface {
        // Mixing named and positional arguments compiles only because each named argument sits in
        // its own position, so the trailing locale flag binds to the sixth parameter.
        return VPNServiceAdapter(
            vpnService = vpnService,
            wireguardService = wireguardService,
            shadowsocksService = shadowsocksService,
            coroutineScope = coroutineScope,
            dispatcher = defaultDispatcher,
            isRussia()
        )
    }

}
