// Stand-in for the shadowsocks-android core's VPN runner hosted in the app's own VpnService
// (com.github.shadowsocks.bg.VpnServiceV2), served by no registry; the engine is a device-level host.
// connect() reads the profile stored under DataStore's "profileId", applies its per-app routing to
// the VpnService builder, establishes the interface where the platform allows it and brings up the
// local proxy on port 1080 (byedpi.LoopbackSocksRelay, loopback destinations only). It reports the
// core's states (1 connecting, 2 connected, 3 stopping, 4 stopped) and, every second, the bytes the
// proxy relayed. Nothing dials the profile's server.
package com.github.shadowsocks.bg

import android.net.VpnService
import android.os.ParcelFileDescriptor
import byedpi.LoopbackSocksRelay
import com.github.shadowsocks.aidl.IShadowsocksServiceCallback
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.DataStore
import java.net.InetAddress
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

class VpnServiceV2(
    private val service: VpnService,
    private val callback: IShadowsocksServiceCallback,
) {
    private var relay: LoopbackSocksRelay? = null
    private var tun: ParcelFileDescriptor? = null
    private var stats: Timer? = null

    @Synchronized
    fun connect() {
        if (relay != null) return
        callback.stateChanged(1, null, null)
        val profile = DataStore.publicStore.getLong("profileId")?.let { ProfileManager.getProfile(it) }
        if (profile == null) {
            callback.stateChanged(4, null, "profile not found")
            return
        }
        try {
            val builder = service.Builder()
            runCatching {
                builder.addAddress(InetAddress.getByName("172.19.0.1"), 30)
                    .addRoute(InetAddress.getByName("0.0.0.0"), 0)
            }
            if (profile.proxyApps) {
                profile.individual.split('\n').filter { it.isNotBlank() }.forEach { app ->
                    runCatching {
                        if (profile.bypass) builder.addDisallowedApplication(app) else builder.addAllowedApplication(app)
                    }
                }
            }
            tun = runCatching { builder.establish() }.getOrNull()
            val proxy = LoopbackSocksRelay(1080)
            relay = proxy
            var lastTx = 0L
            var lastRx = 0L
            stats = fixedRateTimer("ss-standin-stats", true, 1000L, 1000L) {
                val tx = proxy.uploaded.get()
                val rx = proxy.downloaded.get()
                callback.trafficUpdated(profile.id, TrafficStats(tx - lastTx, rx - lastRx, tx, rx))
                lastTx = tx
                lastRx = rx
            }
        } catch (e: Exception) {
            release()
            callback.stateChanged(4, profile.name, e.message)
            return
        }
        callback.stateChanged(2, profile.name, null)
    }

    @Synchronized
    fun stopRunner(restart: Boolean = false, msg: String? = null) {
        callback.stateChanged(3, null, null)
        val profileId = DataStore.publicStore.getLong("profileId") ?: 0L
        release()
        callback.trafficPersisted(profileId)
        callback.stateChanged(4, null, msg)
        if (restart) connect()
    }

    private fun release() {
        stats?.cancel()
        stats = null
        relay?.close()
        relay = null
        runCatching { tun?.close() }
        tun = null
    }
}
