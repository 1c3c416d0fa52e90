package com.lordavex.qstile

import android.service.quicksettings.Tile
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.VpnAppRig
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 32: the quick-settings tile shows the VPN state while listening, and a premium user's tap
 * connects. (Without premium a tap opens the app through startActivityAndCollapse(PendingIntent),
 * which Robolectric does not shadow on SDK 35.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class QuickSettingsTileTest {

    private val rig = VpnAppRig()
    private val controller = Robolectric.buildService(VpnQsTileService::class.java)

    @After
    fun close() {
        // What onDestroy does; Robolectric's Service shadow cannot run a TileService's onDestroy.
        controller.get().tileScope.cancel()
        rig.close()
    }

    private fun tileShows(state: Int, subtitle: Int) {
        val tile = controller.get().qsTile
        rig.await("tile state $state", deliver = false) {
            tile.state.takeIf { it == state && tile.subtitle == rig.app.getString(subtitle) }
        }
    }

    @Test
    fun aPremiumTapConnectsAndTheTileFollowsTheState() {
        rig.grantTime()
        val tile = controller.create().get()
        tile.onStartListening()
        tileShows(Tile.STATE_INACTIVE, R.string.tile_state_default_subtitle)

        tile.onClick()
        val start = rig.await("the VPN service start", deliver = false) {
            generateSequence { shadowOf(rig.app).nextStartedService }
                .firstOrNull { it.component?.className == VPNCommonService::class.java.name }
        }
        assertEquals(VPNCommonService.ACTION_CONNECT, start.action)
        tileShows(Tile.STATE_UNAVAILABLE, R.string.tile_state_connecting)
    }
}
