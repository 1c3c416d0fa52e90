package com.lordavex.fast.simplevpnpro.ui.connectinfo

import android.view.View
import android.widget.TextView
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 20: once the VPN is connected the app opens ConnectInfoFragment, which shows the location,
 * the connected time, the traffic the tunnel counts and the time left of the connection; its
 * button disconnects and returns home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class ConnectedInfoTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    private fun text(id: Int) = rig.screen.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun theConnectedScreenShowsTheConnectionAndDisconnects() {
        rig.openPremiumWindow()
        rig.awaitScreen(R.id.nav_home)
        // WireGuard, which its handshake and traffic confirm (the backend's first protocol, ByeDPI, is
        // confirmed by probes of block-detect hosts, which this host has none of).
        rig.call { rig.activity.vpnService.selectProtocol(ServiceType.wireguard) }
        rig.call { rig.activity.vpnService.connect(rig.activity) }
        rig.awaitScreen(R.id.nav_connect_info)
        rig.awaitState(ConnectionState.connected)

        rig.awaitTrue("the location") { text(R.id.locationTitle) == "Frankfurt" }
        rig.awaitTrue("traffic") { text(R.id.dataDownload) != "0 B" }
        rig.awaitTrue("the connected time") { text(R.id.connectDurationText).endsWith("s") }
        // The free connection's time is limited: its countdown shows.
        rig.awaitTrue("the time left") {
            rig.screen.requireView().findViewById<View>(R.id.remainTimeLayout).visibility == View.VISIBLE
        }

        rig.screen.requireView().findViewById<View>(R.id.disconnectButton).performClick()
        rig.awaitState(ConnectionState.disconnected)
        rig.awaitScreen(R.id.nav_home)
        assertEquals(R.id.nav_home, rig.nav.currentDestination?.id)
    }
}
