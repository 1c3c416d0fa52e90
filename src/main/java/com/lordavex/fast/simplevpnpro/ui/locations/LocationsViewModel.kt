/*
 * Backs a location-selection screen by exposing flows for the location list, the selected location
 * id and whether selection is currently allowed, all drawn from the restrictions manager and
 * premium enforcement. Its suspend methods reconnect the VPN, set a location directly or after an
 * ad, and decide whether to open a paywall. connectVpn must tear down any existing connection
 * before a new one starts.
 */
package com.lordavex.fast.simplevpnpro.ui.locations

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.common.boundresource.Resource
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.isRussia
import com.lordavex.fast.simplevpnpro.core.common.connectWithAd
import com.lordavex.fast.simplevpnpro.repositories.LocationRepository
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestEvent
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.async
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LocationsViewModel(
    locationRepo: LocationRepository,
    private val locationRestrictionsManager: LocationRestrictionsManager,
    premiumEnforcement: PremiumEnforcement,
    private val adsService: AdsService,
    private val vpnService: VPNServiceInterface,
    private val paywallTypeManager: PaywallTypeManager,
    private val premiumStatusRepo: PremiumStatusRepository
) : ViewModel() {


    /**
     * The premium state is read once with first() each time this lambda runs; it is not followed
     * for later changes within that flow. Each emission is rewrapped into a new Resource with the
     * same status, data and error.
     */
    val locations = locationRestrictionsManager.getTimedLocations {
        // The list asked of the backend follows the premium state of the moment: "vip" or "list".
        locationRepo.getLocations(if (premiumStatusRepo.isPremiumActive.first()) "vip" else "list").asFlow()
            .map { Resource(it.status, it.data, it.error) }
    }
    val currentLocationId =
        locationRestrictionsManager.getCurrentTimedLocationId().map { it.locationId }
    /**
     * A null remaining time means selection is allowed; otherwise only a positive value allows it,
     * so 5000 gives true and 0 gives false.
     */
    val isLocationsSelectable = premiumEnforcement.remainTimeIfStarted.map { it == null || 0L < it }


    suspend fun connectVpn(activity: Activity) {
        val currentState = vpnService.state.first()
        // Waits until the state flow emits disconnected, so connectWithAd never runs over a live
        // or pending connection; if that state never arrives, this call stays suspended.
        if (currentState != ConnectionState.disconnected) {
            vpnService.disconnect()
            vpnService.state.first { it == ConnectionState.disconnected }
        }
        connectWithAd(adsService, vpnService, activity)
    }

    suspend fun isUnlockRequired(locationId: Int): Boolean =
        locationRestrictionsManager.isAdUnlockRequired(locationId)

    suspend fun setCurrentLocation(locationId: Int): Resourcer<Boolean> {
        return locationRestrictionsManager.setCurrentLocation(locationId)
    }


    /**
     * Runs in viewModelScope and returns a Deferred, so the caller must await it for the result.
     */
    suspend fun setCurrentLocationAfterAd(activity: Activity, locationId: Int) = viewModelScope.async {
        locationRestrictionsManager.setCurrentLocationAfterAd(activity, locationId)
    }

    /** Нужен ли paywall: не для локации 2 и не в России, иначе — если пользователь не премиум. */
    suspend fun shouldShowPaywall(locationId: Int): Boolean {
        // Checked before the premium state, so location 2 never needs the repository read.
        if (locationId == 2) return false
        if (isRussia()) return false
        return !premiumStatusRepo.isPremiumActive.first()
    }

    suspend fun showPaywall(fragment: Fragment) {
        paywallTypeManager.navigateToPaywall(fragment, PaywallRequestEvent.ON_LOCATION_SELECT)
    }
}
