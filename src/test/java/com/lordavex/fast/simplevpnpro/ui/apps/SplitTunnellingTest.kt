package com.lordavex.fast.simplevpnpro.ui.apps

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.VpnService
import android.widget.Switch
import com.google.android.material.navigation.NavigationView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment
import java.net.InetAddress
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Job 22: an app switched off on the drawer's apps screen (AppsFragment) is kept out of the tunnel
 * that the home button then connects (the protocol's VpnService builder gets it as disallowed); with
 * "apply to all" switched off, the apps switched on are the only ones allowed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class, shadows = [SplitTunnellingTest.TunnelBuilder::class])
class SplitTunnellingTest : MainScreenTest() {

    /** The device's VPN framework, as far as a tunnel's builder tells it the apps kept out. */
    @Implements(VpnService.Builder::class)
    class TunnelBuilder {
        @RealObject lateinit var builder: VpnService.Builder

        @Implementation
        fun addDisallowedApplication(packageName: String): VpnService.Builder = builder.also { disallowed += packageName }

        @Implementation
        fun addAllowedApplication(packageName: String): VpnService.Builder = builder.also { allowed += packageName }

        // The framework reads these addresses with InetAddress.parseNumericAddress, which only Android's
        // libcore has; OpenVPN hands them over as text.
        @Implementation
        fun addAddress(address: String, prefixLength: Int): VpnService.Builder = builder.addAddress(InetAddress.getByName(address), prefixLength)

        @Implementation
        fun addRoute(address: String, prefixLength: Int): VpnService.Builder = builder.addRoute(InetAddress.getByName(address), prefixLength)

        @Implementation
        fun addDnsServer(address: String): VpnService.Builder = builder.addDnsServer(InetAddress.getByName(address))

        companion object { val disallowed = mutableSetOf<String>(); val allowed = mutableSetOf<String>() }
    }

    private val rig = MainScreenRig()
    private val reader = "org.example.reader"

    @After
    fun close() = rig.close()

    private fun installLaunchableApp() {
        val pm = shadowOf(rig.app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = reader
            applicationInfo = ApplicationInfo().apply { packageName = reader; nonLocalizedLabel = "Reader" }
        })
        val main = ComponentName(reader, "$reader.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Turns the apps screen's switches named in [rows] to the state given, in order, then connects from home (on [protocol] if given). */
    private fun switchAndConnect(vararg rows: Pair<String, Boolean>, protocol: ServiceType? = null) {
        installLaunchableApp()
        TunnelBuilder.disallowed.clear()
        TunnelBuilder.allowed.clear()
        rig.openPremiumWindow()
        rig.awaitScreen(R.id.nav_home)
        protocol?.let { rig.call { rig.activity.vpnService.selectProtocol(it) } }
        rig.activity.onNavigationItemSelected(rig.activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_apps))
        rig.awaitScreen(R.id.nav_apps)
        // A row is tapped once it shows the other state (a switch before it may redraw the list).
        for ((row, on) in rows) rig.await("the row $row shown ${if (on) "off" else "on"}") {
            rig.rows(rig.screen.requireView().findViewById(R.id.appList)).map { it.findViewById<Switch>(R.id.switch_view) }.firstOrNull { it.text == row && it.isChecked != on }
        }.performClick()

        rig.nav.popBackStack()
        rig.awaitScreen(R.id.nav_home)
        (rig.screen as HomeFragment).connectButton.performClick()
        rig.awaitState(ConnectionState.connected)
        protocol?.let { assertEquals(it, rig.call { rig.activity.vpnService.activeProtocol.first() }) }
    }

    @Test
    fun anAppSwitchedOffStaysOutOfTheTunnel() {
        switchAndConnect("Reader" to false)
        assertTrue(TunnelBuilder.disallowed.toString(), reader in TunnelBuilder.disallowed)
    }

    /** OpenVPN hands its profile's apps to the builder: the app switched off is kept out, with the app itself. */
    @Test
    fun onOpenVpnAnAppSwitchedOffStaysOutOfTheTunnel() {
        switchAndConnect("Reader" to false, protocol = ServiceType.openVPN)
        assertEquals(setOf(reader, rig.app.packageName), TunnelBuilder.disallowed)
    }

    /** With "apply to all" switched off the list turns round: the app switched on is the only one in the tunnel. */
    @Test
    fun onOpenVpnWithApplyToAllOffOnlyTheAppSwitchedOnUsesTheTunnel() {
        switchAndConnect(rig.app.getString(R.string.switch_all) to false, "Reader" to true, protocol = ServiceType.openVPN)
        assertEquals(setOf(reader), TunnelBuilder.allowed)
        assertTrue(TunnelBuilder.disallowed.toString(), TunnelBuilder.disallowed.isEmpty())
    }
}
