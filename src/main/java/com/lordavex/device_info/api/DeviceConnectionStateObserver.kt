/*
 * Broadcast receiver that registers itself for connectivity broadcasts when it is constructed.
 * Each broadcast pushes a signal into checkTrigger. A shared flow, started eagerly in the given
 * scope on the default dispatcher, turns each signal into a fresh ConnectivityManager read. That
 * read sets networkType as a side effect and emits availability only when it changes.
 */
package com.lordavex.device_info.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

/**
 * Follows the device's network: whether one is usable, and of which type. Checks once at the
 * start and again on every connectivity broadcast.
 */
class DeviceConnectionStateObserver(
    private val context: Context,
    coroutineScope: CoroutineScope,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) : BroadcastReceiver() {

    /**
     * With replay = 1 the latest trigger is kept, so a broadcast arriving before the shared
     * collector subscribes still causes a check.
     */
    private val checkTrigger = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Stays "none" until the first check writes it.
     */
    private val _networkType = MutableStateFlow(NETWORK_NONE)

    /**
     * Type of the active network: wifi, cellular, ethernet, bluetooth, vpn, other, or none.
     */
    val networkType: StateFlow<String> = _networkType.asStateFlow()

    /**
     * onStart forces one check at once, so a state exists before any broadcast.
     */
    private val isNetworkAvailable: SharedFlow<Boolean> = checkTrigger
        .onStart { emit(Unit) }
        .map {
            val type = readNetworkType()
            // networkType is written inside map, before deduplication. Switching from wifi to
            // cellular updates it, while isNetworkAvailable emits nothing because both values are
            // true.
            _networkType.value = type
            type != NETWORK_NONE
        }
        .distinctUntilChanged()
        .shareIn(coroutineScope + defaultDispatcher, SharingStarted.Eagerly, replay = 1)

    /**
     * Registration comes after the property initializers above, so checkTrigger already exists
     * when the first broadcast arrives.
     */
    init {
        @Suppress("DEPRECATION")
        context.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Replays the last state to each new collector and emits only on changes.
     */
    fun isNetworkAvailableFlow(): SharedFlow<Boolean> = isNetworkAvailable

    /**
     * onReceive cannot suspend, so the non-suspending tryEmit is used, and broadcasts with other
     * actions are ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        @Suppress("DEPRECATION")
        if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) checkTrigger.tryEmit(Unit)
    }

    /**
     * No manager, no active network or no capabilities all give "none", which reads as
     * unavailable.
     */
    private fun readNetworkType(): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NETWORK_NONE
        val network = manager.activeNetwork ?: return NETWORK_NONE
        val caps = manager.getNetworkCapabilities(network) ?: return NETWORK_NONE
        return when {
            // VPN is tested first, so a VPN running over wifi reports "vpn".
            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "bluetooth"
            else -> "other"
        }
    }

    private companion object {
        /**
         * The only type string that makes isNetworkAvailable false.
         */
        const val NETWORK_NONE = "none"
    }
}
