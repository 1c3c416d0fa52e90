package com.lordavex.fast.simplevpnpro.ui.apps

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.common.setAllowedApps
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.wireguard.config.Interface
import com.wireguard.crypto.Key
import com.wireguard.crypto.KeyPair
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 22: the apps screen (AppsFragment) lists the launchable apps; an app switched off there is
 * kept out of the tunnel the protocols set up (setAllowedApps on the WireGuard interface), and
 * with "all apps" switched off the list turns into the only apps that use the tunnel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class SplitTunnellingTest : MainScreenTest() {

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

    private fun switchNamed(name: String): Switch {
        val list = rig.screen.requireView().findViewById<RecyclerView>(R.id.appList)
        return rig.await("the row $name") {
            (0 until list.childCount).map { list.getChildAt(it).findViewById<Switch>(R.id.switch_view) }
                .firstOrNull { it.text.toString() == name }
        }
    }

    private fun tunnelInterface() = Interface.Builder()
        .apply { keyPair = KeyPair(Key.fromBase64("A".repeat(43) + "=")) }.build()
        .also { setAllowedApps(rig.app, it) }

    @Test
    fun anAppSwitchedOffStaysOutOfTheTunnel() {
        installLaunchableApp()
        rig.awaitScreen(R.id.nav_home)
        rig.navigate(R.id.nav_apps)

        switchNamed("Reader").performClick()
        rig.awaitTrue("the choice stored") { reader in tunnelInterface().excludedApplications }

        switchNamed(rig.app.getString(R.string.switch_all)).performClick()
        rig.awaitTrue("the allow list") { tunnelInterface().includedApplications == setOf(reader) }
        assertEquals(emptySet<String>(), tunnelInterface().excludedApplications)
    }
}
