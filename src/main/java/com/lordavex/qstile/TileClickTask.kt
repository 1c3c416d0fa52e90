package com.lordavex.qstile

import android.net.VpnService
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * A tile click: without premium the app opens instead of connecting. With premium a running
 * connection is stopped; a stopped one starts, or the app opens when the VPN permission is still
 * to be granted.
 */
class TileClickTask(private val service: VpnQsTileService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.logService.analyticLog(service.tag, "tile_clicked", true)

        // Only the first premium value is read.
        if (!service.premiumStatusRepository.isPremiumActive.first()) {
            withContext(Dispatchers.Main) { service.launchMainActivity() }
            return
        }

        val vpn = service.vpnService
        when (vpn.state.first()) {
            ConnectionState.connected, ConnectionState.connecting -> vpn.disconnect()
            ConnectionState.disconnected, ConnectionState.error -> {
                if (VpnService.prepare(service.applicationContext) != null) {
                    withContext(Dispatchers.Main) { service.launchMainActivity() }
                } else {
                    vpn.tryToConnect(null)
                }
            }
            // A disconnect in progress: the click does nothing.
            ConnectionState.disconnecting -> Unit
        }
    }
}
