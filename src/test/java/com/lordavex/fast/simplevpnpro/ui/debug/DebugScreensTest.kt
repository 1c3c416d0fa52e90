package com.lordavex.fast.simplevpnpro.ui.debug

import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 34: the drawer's debug item opens DebugFragment, which lists the tunnel log the app keeps in
 * its files (tunnel.log; in this version only the older WireGuard service of src/pending writes it,
 * so here it is one an earlier run left) and sends it to the backend; the test-config screen stays
 * out of reach outside the test build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class DebugScreensTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    private fun drawerItem(id: Int) = rig.activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(id)

    @Test
    fun theDebugScreenListsTheTunnelLogAndSendsIt() {
        File(rig.app.filesDir, "tunnel.log").writeText("handshake completed\n")
        rig.awaitScreen(R.id.nav_home)
        rig.activity.onNavigationItemSelected(drawerItem(R.id.nav_debug))
        rig.awaitScreen(R.id.nav_debug)
        val debug = rig.screen.requireView()
        rig.awaitTrue("the log line") {
            rig.rows(debug.findViewById(R.id.debug_log_list)).any { it.findViewById<TextView>(R.id.messageContent).text == "handshake completed" }
        }

        debug.findViewById<TextView>(R.id.send_log_button).performClick()
        val sent = rig.await("the sent log") { rig.backend.state().received("logs").firstOrNull() }
        assertTrue(sent.asString, sent.asString.lines().contains("handshake completed"))
    }

    @Test
    fun theTestConfigScreenIsOutOfReachOutsideTheTestBuild() {
        rig.awaitScreen(R.id.nav_home)
        val item = drawerItem(R.id.nav_set_test_config)
        assertFalse(item.isVisible)
        rig.activity.onNavigationItemSelected(item)
        assertEquals(R.id.nav_home, rig.nav.currentDestination?.id)
    }
}
