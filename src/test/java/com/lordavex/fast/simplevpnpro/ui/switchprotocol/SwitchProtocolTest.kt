package com.lordavex.fast.simplevpnpro.ui.switchprotocol

import android.widget.RadioButton
import com.google.android.material.navigation.NavigationView
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 18 from the screen: the drawer's switch-protocol item opens SwitchProtocolDialog; a pick
 * there is selected in the VPN manager and the dialog closes. (The dialog's own connect after the
 * pick runs in its view's scope, which its closing may cancel first: the code allows that.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class SwitchProtocolTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun aPickInTheDialogSelectsThatProtocol() {
        rig.awaitScreen(R.id.nav_home)
        rig.openPremiumWindow()
        // The user had chosen OpenVPN.
        rig.call { rig.activity.vpnService.selectProtocol(ServiceType.openVPN) }

        val drawer = rig.activity.findViewById<NavigationView>(R.id.nav_view)
        rig.activity.onNavigationItemSelected(drawer.menu.findItem(R.id.nav_switch_vpn))
        val dialog = rig.await("the dialog") { rig.shown<SwitchProtocolDialog>()?.view }
        rig.awaitTrue("OpenVPN checked") { dialog.findViewById<RadioButton>(R.id.openvpn).isChecked }
        dialog.findViewById<RadioButton>(R.id.wireguard).performClick()

        rig.awaitTrue("the dialog closed") { rig.shown<SwitchProtocolDialog>() == null }
        rig.awaitTrue("WireGuard selected") { rig.call { rig.activity.vpnService.activeProtocol.first() } == ServiceType.wireguard }
    }
}
