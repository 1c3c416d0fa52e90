/*
 * Gives the connection info screen its live data: the current timed location looked up in the VIP
 * or regular list by premium status, the connection duration and bytes, the remote IP with its
 * server, and the unlock end time while connected. disconnect logs an analytics event, runs the
 * shared ad-then-disconnect helper and records a metric, in that order. initAd puts a banner ad
 * into a given container, or hides the container when no ad view is returned.
 */
package com.lordavex.fast.simplevpnpro.ui.connectinfo

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.lordavex.common.boundresource.Resource
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.core.common.disconnectWithAd
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.entities.Server
import com.lordavex.fast.simplevpnpro.repositories.LocationIconsLocalSource
import com.lordavex.fast.simplevpnpro.repositories.LocationRepository
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@kotlinx.coroutines.ExperimentalCoroutinesApi
class ConnectInfoViewModel (
    private val adsService: AdsService,
    private val vpnService: VPNServiceInterface,
    private val locationRepository: LocationRepository,
    currentLocationRepo: LocationRestrictionsManager,
    private val logService: LogService,
    premiumRepo: PremiumStatusRepository,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    private val locationIconsLocalSource: LocationIconsLocalSource,
    private val vpnMetricsCollector: VpnMetricsCollector
) : ViewModel() {

    // Premium users get the location from the VIP list, others from the regular list
    val curLocation: LiveData<Resource<Location?>> =
        currentLocationRepo.getCurrentTimedLocationId()
            .map { it.locationId }
            .asLiveData(ioDispatcher)
            .switchMap { id ->
                premiumRepo.isPremiumActive
                    .asLiveData(ioDispatcher)
                    .switchMap {
                        // Each new location id or premium flag drops the previous inner LiveData,
                        // so the result follows the latest pair; for example, id 7 with premium
                        // true queries id 7 in "vip".
                        locationRepository
                            .getLocation(id, if (it) "vip" else "list")
                    }
            }
    internal val unlockEndTime: Flow<Long?> =
        currentLocationRepo.getCurrentTimedLocationId().map { it.minEndTime }

    val connectDuration = vpnService.connectDuration.asLiveData()
    val connectBytes = vpnService.connectBytes.asLiveData()
    val remoteIP: LiveData<String> =
        vpnService.remoteIP.filterNotNull().asLiveData()
    val server: LiveData<Resource<Server?>> = remoteIP.switchMap {
        locationRepository.getServerLocation(it)
    }
    /**
     * flatMapLatest cancels the previous inner flow on each state change, so end times are emitted
     * only while connected; any other state emits a single null.
     */
    val unlockEndTimeFlow = vpnService.state.flatMapLatest {
        if (it == ConnectionState.connected) unlockEndTime else flowOf(null)
    }

    suspend fun disconnect(activity: Activity?) {
        logService.analyticLog("disconnect_clicked", Bundle())
        disconnectWithAd(adsService, vpnService, activity)
        vpnMetricsCollector.onDisconnectClicked()
    }

    fun getLocationIconId(country: String?): Int? = locationIconsLocalSource.getLocationIconId(country)
    fun initAd(activity: Activity, container: LinearLayout) {
        viewModelScope.launch {
            val view = adsService.getBannerAdView(activity)
            if (view != null) {
                // A view can have only one parent, so an ad view still attached to an earlier
                // container is detached first, since addView would throw otherwise.
                if (view.parent != null) (view.parent as ViewGroup).removeView(view)
                container.visibility = View.VISIBLE
                container.removeAllViews()
                container.addView(view)
            } else container.visibility = View.GONE
        }
    }
}
