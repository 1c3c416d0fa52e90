package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 17 from the home screen: the one connect button of HomeFragment connects through
 * HomeViewModel.connectionClick and the VPN manager and service; once connected the app shows the
 * connection's screen, and back home the same button disconnects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class HomeConnectTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    private fun clickConnectButton() {
        rig.awaitScreen(R.id.nav_home)
        (rig.screen as HomeFragment).connectButton.performClick()
    }

    @Test
    fun theHomeButtonConnectsAndDisconnects() {
        rig.openPremiumWindow()
        clickConnectButton()
        rig.awaitScreen(R.id.nav_connect_info)
        rig.awaitState(ConnectionState.connected)

        rig.nav.popBackStack()
        clickConnectButton()
        rig.awaitState(ConnectionState.disconnected)
        assertEquals(R.id.nav_home, rig.nav.currentDestination?.id)
    }
}
