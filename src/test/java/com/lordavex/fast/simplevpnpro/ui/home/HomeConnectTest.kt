package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.common.currentTimeMillis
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 17 from the home screen: the one connect button of HomeFragment connects through
 * HomeViewModel.connectionClick and the VPN manager and service; once connected the app shows the
 * connection's screen, and back home the same button disconnects. Once the free premium window is
 * over, with no subscription, the button opens the paywall instead.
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

    @Test
    fun afterTheFreeWindowTheButtonOpensThePaywall() {
        // The window the home screen opened ended a minute ago; the user has no subscription.
        rig.activity.settingRepository.set("premium_enforcement_delay_time", 30 * 60_000L)
        rig.activity.settingRepository.set("premium_enforcement_start_time", currentTimeMillis() - 31 * 60_000L)
        rig.awaitScreen(R.id.nav_home)
        val home = rig.screen as HomeFragment
        // The home screen's own collector turns the button to the paywall (the view model's flow can say so first).
        rig.awaitTrue("the button opening the paywall") { shadowOf(home.connectButton).onClickListener is PaywallClickListener }

        // Paused frames: the paywall's endless Compose animation would never let the main looper idle.
        ShadowChoreographer.setPaused(true)
        clickConnectButton()
        rig.awaitScreen(R.id.paywallV4Fragment)
        assertEquals(ConnectionState.disconnected, rig.state())
    }
}
