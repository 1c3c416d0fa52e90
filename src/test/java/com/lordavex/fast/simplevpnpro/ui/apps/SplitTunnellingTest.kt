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
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment
import org.junit.After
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
 * that the home button then connects (the protocol's VpnService builder gets it as disallowed).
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

        companion object { val disallowed = mutableSetOf<String>() }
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

    @Test
    fun anAppSwitchedOffStaysOutOfTheTunnel() {
        installLaunchableApp()
        TunnelBuilder.disallowed.clear()
        rig.openPremiumWindow()
        rig.awaitScreen(R.id.nav_home)
        rig.activity.onNavigationItemSelected(rig.activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_apps))
        rig.awaitScreen(R.id.nav_apps)
        rig.await("the row Reader") {
            rig.rows(rig.screen.requireView().findViewById(R.id.appList)).map { it.findViewById<Switch>(R.id.switch_view) }.firstOrNull { it.text == "Reader" }
        }.performClick()

        rig.nav.popBackStack()
        rig.awaitScreen(R.id.nav_home)
        (rig.screen as HomeFragment).connectButton.performClick()
        rig.awaitState(ConnectionState.connected)
        assertTrue(TunnelBuilder.disallowed.toString(), reader in TunnelBuilder.disallowed)
    }
}
