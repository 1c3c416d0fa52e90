package com.lordavex.fast.simplevpnpro.services

import android.util.Base64
import com.google.gson.Gson
import com.lordavex.common.getClassNameTag
import com.lordavex.common.minutesToMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConfigType
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ConnectConfigExternalSource
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ConnectByLinkUseCase(
    private val externalSource: ConnectConfigExternalSource,
    private val vpnService: VPNServiceInterface,
    private val adsController: AdsDisableController,
    private val coroutineScope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val locationRestrictionsManager: LocationRestrictionsManager
) {

    private val tag = getClassNameTag()

    fun invoke(activity: MainActivity, link: String) {
        coroutineScope.launch(defaultDispatcher) {
            // A link that holds no location config connects nothing.
            val configLocation = parseConfig(link) ?: return@launch
            adsController.updateAdsDisableStatus(tag, true)
            // Saved as WIREGUARD so the stored config matches the protocol selected next.
            externalSource.save(
                item = configLocation,
                configType = ConfigType.WIREGUARD
            )
            // The link's location becomes the current one, whose saved config the service reads;
            // the setting is written in the background, so the connect waits until it reads back.
            locationRestrictionsManager.setCurrentLocation(configLocation.id)
            locationRestrictionsManager.getCurrentTimedLocationId().first { it.locationId == configLocation.id }
            vpnService.selectProtocol(ServiceType.wireguard)
            vpnService.connect(activity)
            // Ads stay disabled for 20 minutes after connect returns, not after the tunnel comes
            // up.
            delay(20.minutesToMillis())
            adsController.updateAdsDisableStatus(tag, false)
        }
    }

    /**
     * The link's scheme-specific part carries one location config as the backend sends it (the
     * JSON of [LocationConfig]), either as is or Base64-encoded (URL-safe or standard); null when
     * it holds none.
     */
    private fun parseConfig(link: String): LocationConfig? {
        val text = link.trim()
        val json = if (text.startsWith("{")) text else
            runCatching { String(Base64.decode(text, Base64.URL_SAFE or Base64.NO_WRAP)) }.getOrNull()
                ?.takeIf { it.trimStart().startsWith("{") }
                ?: runCatching { String(Base64.decode(text, Base64.DEFAULT)) }.getOrNull()
        return runCatching { Gson().fromJson(json, LocationConfig::class.java) }.getOrNull()?.takeIf { it.text != null }
    }
}
