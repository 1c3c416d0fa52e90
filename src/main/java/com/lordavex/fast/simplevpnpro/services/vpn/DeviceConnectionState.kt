/*
 * Reports connectivity through a callback: once synchronously during construction, then again on
 * each connectivity broadcast until stop unregisters the receiver. A network counts only if it has
 * the internet capability. Wi-Fi and cellular networks must also have enough signal, as scored by
 * signalStrengthToLevel.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build

open class DeviceConnectionState(
    context: Context,
    private val callback: (connected: Boolean) -> Unit
) :
    BroadcastReceiver() {
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork =
            connectivityManager.activeNetwork ?: return false
        val networkCapabilities = (connectivityManager.getNetworkCapabilities(activeNetwork)
            ?: return false)

        val hasNetwork =
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        // The branches are checked in order, so a network with both Wi-Fi and cellular transports
        // is judged only by the Wi-Fi rule.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                val signalStrength =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        // An unspecified strength becomes -50 dBm, which scores 100, so the signal
                        // test passes and only the internet capability decides.
                        networkCapabilities.signalStrength.let {
                            if (it != NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED) it else -50
                        }
                    else
                        (context.applicationContext
                            .getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.rssi
                // A level above 10 needs a signal stronger than -95 dBm. For example, -95 scores
                // 10 and fails, while -94 scores 12 and passes.
                hasNetwork && signalStrengthToLevel(signalStrength) > 10
            }

            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                val signalStrength =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        networkCapabilities.signalStrength.let {
                            if (it != NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED) it else -50
                        }
                    else -50
                hasNetwork && signalStrengthToLevel(signalStrength) > 10
            }

            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {
                hasNetwork
            }

            else -> {
                false
            }
        }
    }

    /**
     * @return percent 0..100
     */
    private fun signalStrengthToLevel(dBm: Int): Int {
        val minDbm = -100
        val maxDbm = -50
        if (dBm <= minDbm) return 0
        if (dBm >= maxDbm) return 100
        // Integer division gives 100 / 50 = 2, so the level is 2 * (dBm + 100). For example, -80
        // gives 40. Only even values come out.
        return (100 / (-minDbm + maxDbm)) * (dBm + 100)
    }

    init {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(this, filter)
        // This runs inside the superclass constructor, before any subclass initializers, so the
        // callback must not depend on subclass instance state.
        callback(isNetworkAvailable(context))
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(
                intent.getAction()
            )
        ) {
            callback(isNetworkAvailable(context))
        }
    }

    /**
     * A failed unregister, such as calling stop twice, is caught and printed instead of thrown.
     */
    fun stop(context: Context) {
        try {
            context.unregisterReceiver(this)
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }
}
