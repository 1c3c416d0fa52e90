package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 17 after a failure: with the backend out of reach the service falls back to its local
 * ByeDPI config, which fails (connecting -> error); the home button then connects again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class ConnectAfterErrorTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun afterAnErrorTheHomeButtonConnectsAgain() {
        rig.openPremiumWindow()
        rig.awaitScreen(R.id.nav_home)
        rig.backend.close()
        val button = (rig.screen as HomeFragment).connectButton

        button.performClick()
        rig.awaitState(ConnectionState.error)
        button.performClick()
        rig.awaitState(ConnectionState.connecting)
        rig.awaitState(ConnectionState.error)
    }
}
