package com.lordavex.fast.simplevpnpro.ui.debug

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 34: the debug screen (DebugFragment) lists the tunnel log and sends it to the backend; the
 * test-config screen stays out of reach outside the test build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class DebugScreensTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun theDebugScreenListsTheTunnelLogAndSendsIt() {
        rig.awaitScreen(R.id.nav_home)
        rig.navigate(R.id.nav_debug)
        val debug = rig.await("the debug screen") { rig.shown<DebugFragment>()?.takeIf { it.view != null } }
        debug.logSaver.addLineToLog("handshake completed")
        debug.requireView().findViewById<TextView>(R.id.update_log_button).performClick()
        val list = debug.requireView().findViewById<RecyclerView>(R.id.debug_log_list)
        rig.awaitTrue("the log line") {
            (0 until list.childCount).any {
                list.getChildAt(it).findViewById<TextView>(R.id.messageContent).text == "handshake completed"
            }
        }

        debug.requireView().findViewById<TextView>(R.id.send_log_button).performClick()
        val sent = rig.await("the sent log") { rig.backend.state().received("logs").firstOrNull() }
        assertTrue(sent.asString, sent.asString.lines().contains("handshake completed"))
    }

    @Test
    fun theTestConfigScreenIsOutOfReachOutsideTheTestBuild() {
        rig.awaitScreen(R.id.nav_home)
        val item = rig.activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_set_test_config)
        assertFalse(item.isVisible)
        rig.activity.onNavigationItemSelected(item)
        assertEquals(R.id.nav_home, rig.nav.currentDestination?.id)
    }
}
