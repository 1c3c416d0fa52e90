/*
 * Turns connectivity-change broadcasts into a shared stream of whether the device has a usable
 * network. The receiver registers itself during construction, and each matching broadcast pushes a
 * trigger into a replaying flow. That flow is mapped to a fresh availability check, stripped of
 * repeated values and shared eagerly, with the latest result replayed to new collectors.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class DeviceConnectionObserverImp(
    private val context: Context,
    coroutineScope: CoroutineScope,
    @DefaultDispatcher dispatcher: CoroutineDispatcher
) : BroadcastReceiver() {

    /**
     * A replay of one keeps the latest trigger, so a broadcast that arrives before the pipeline
     * collects is still delivered.
     */
    private val checkNetworkTrigger = MutableSharedFlow<Unit>(replay = 1)

    /**
     * onStart runs one check as soon as collection begins, before any broadcast. mapLatest cancels
     * a check still in progress when a newer trigger arrives. distinctUntilChanged merges results,
     * so two broadcasts that both find a network emit true only once. Eagerly starts collecting at
     * construction.
     */
    val isNetworkAvailable: SharedFlow<Boolean> = checkNetworkTrigger
        .onStart { emit(Unit) }
        .mapLatest { checkNetworkAvailable() }
        .distinctUntilChanged()
        .shareIn(coroutineScope + dispatcher, SharingStarted.Companion.Eagerly, replay = 1)

    companion object {
        const val NETWORK_CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
    }

    init {
        val filter = IntentFilter().apply {
            addAction(NETWORK_CONNECTIVITY_ACTION)
        }
        context.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (NETWORK_CONNECTIVITY_ACTION == intent?.action) {
            checkNetworkTrigger.tryEmit(Unit)
        }
    }

    /**
     * On Q and later the device counts as online only if the active network has a Wi-Fi, cellular,
     * Ethernet or Bluetooth transport, and false comes back when there is no active network or no
     * capabilities. Older versions use the NetworkInfo connected flag.
     */
    private fun checkNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }
}
