package com.lordavex.qstile

import android.service.quicksettings.Tile
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VpnAppRig
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 32: the quick-settings tile shows the VPN state while listening; a premium user's tap
 * connects through the app's VPN service and a second tap disconnects. (Without premium a tap
 * opens the app through startActivityAndCollapse(PendingIntent), which Robolectric does not
 * shadow on SDK 35.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class QuickSettingsTileTest {

    private val rig = VpnAppRig()
    private val controller = Robolectric.buildService(VpnQsTileService::class.java)

    @After
    fun close() {
        // What onStopListening and onDestroy do; Robolectric's Service shadow cannot run a TileService's onDestroy.
        controller.get().onStopListening()
        controller.get().tileScope.cancel()
        rig.close()
    }

    private fun tileShows(state: Int, subtitle: Int) {
        val tile = controller.get().qsTile
        rig.await("tile state $state") {
            tile.state.takeIf { it == state && tile.subtitle == rig.app.getString(subtitle) }
        }
    }

    @Test
    fun aPremiumTapConnectsAndASecondTapDisconnects() {
        rig.grantTime()
        // WireGuard picked in the app (the backend's first protocol, ByeDPI, needs a block-detect config).
        rig.call { rig.vpn.selectProtocol(ServiceType.wireguard) }
        val tile = controller.create().get()
        tile.onStartListening()
        tileShows(Tile.STATE_INACTIVE, R.string.tile_state_default_subtitle)

        tile.onClick()
        tileShows(Tile.STATE_ACTIVE, R.string.tile_state_connected)

        tile.onClick()
        tileShows(Tile.STATE_INACTIVE, R.string.tile_state_default_subtitle)
    }
}
