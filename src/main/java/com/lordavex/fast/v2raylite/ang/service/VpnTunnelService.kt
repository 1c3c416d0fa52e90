package com.lordavex.fast.v2raylite.ang.service

import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.delay

/**
 * The tun interface of the Xray connection: built on the app's VpnService with the app list of
 * [V2RayServiceManager.AllowedDisallowedApps]; the core reads and writes its descriptor.
 */
class VpnTunnelService(private val context: VpnService) {

    @Volatile
    private var tunInterface: ParcelFileDescriptor? = null

    @Volatile
    private var isShutdown = false

    fun connect(bypass: V2RayServiceManager.AllowedDisallowedApps, sessionName: String) {
        val builder = context.Builder()
            .setMtu(1500)
            .addAddress("26.26.26.1", 30)
            .addRoute("0.0.0.0", 0)
            .setSession(sessionName)
        for (app in bypass.apps) {
            try {
                if (bypass.isBypassApps) builder.addDisallowedApplication(app)
                else builder.addAllowedApplication(app)
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        tunInterface = builder.establish()
    }

    /** Waits until the interface is up and returns its descriptor. */
    suspend fun getFd(): Int {
        while (true) {
            tunInterface?.let { return it.fd }
            if (isShutdown) return 0
            delay(50L)
        }
    }

    fun shutdown() {
        isShutdown = true
        runCatching { tunInterface?.close() }
        tunInterface = null
    }
}
