package com.lordavex.fast.simplevpnpro.ui.locations

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 19: home shows the current location (CurLocationFragment); a tap opens the locations screen
 * with the backend's list for the user's premium state; a pick is stored by
 * LocationRestrictionsManager, the VPN connects to it and home shows the new location. Without
 * premium any location but the free one opens the paywall instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class PickLocationTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    /** Home's current-location card: its <fragment> tag has no id, so the fragment library gives its view NO_ID and the tag. */
    private fun curLocation() = rig.activity.window.decorView.findViewWithTag<View>("cur_location_fragment")

    private fun homeLocationTitle() = curLocation()?.findViewById<TextView>(R.id.locationTitle)?.text?.toString()

    /** Opens the locations screen from home and waits for the rows named [names]. */
    private fun openLocations(vararg names: String): RecyclerView {
        rig.awaitScreen(R.id.nav_home)
        rig.await("the current location") { curLocation() }.performClick()
        val list = openedList()
        rig.awaitTrue("locations ${names.toList()}") { rowNames(list) == names.toList() }
        return list
    }

    private fun rowNames(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.messageContent).text.toString()
    }

    private fun clickRow(list: RecyclerView, name: String) =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.messageContent).text.toString() == name }
            .performClick()

    private fun storedLocation() = rig.call {
        rig.activity.settingRepository.getString("current_timed_location_id", "").first()
    }

    @Test
    fun aPremiumUserPicksALocationAndTheVpnConnectsToIt() {
        rig.awaitTrue("the free default at home") { homeLocationTitle() == "Frankfurt" }
        rig.openPremiumWindow()
        // The user has chosen WireGuard.
        rig.call { rig.activity.vpnService.selectProtocol(ServiceType.wireguard) }
        // Premium users get the backend's vip list.
        val list = openLocations("Helsinki", "Zurich")

        clickRow(list, "Helsinki")
        rig.awaitScreen(R.id.nav_home)
        assertTrue(storedLocation(), storedLocation().contains("\"locationId\":3"))
        rig.awaitTrue("Helsinki at home") { homeLocationTitle() == "Helsinki" }
        // The pick reaches the VPN service, which connects with Helsinki's config.
        rig.awaitState(ConnectionState.connected)
        assertTrue(rig.backend.state().requests().toString(),
            rig.backend.state().requests().any { it.startsWith("GET /api/open/wg/configs/v5/adaptive/3/") })
    }

    @Test
    fun withoutPremiumAnotherThanTheFreeLocationOpensThePaywall() {
        val list = openLocations("Amsterdam", "Frankfurt", "Zurich")
        val before = storedLocation()

        // Frames come due on the clock the rig advances: unpaused, each vsync moves the clock itself and
        // the paywall's endless Compose animation never lets the main looper go idle.
        ShadowChoreographer.setPaused(true)
        clickRow(list, "Amsterdam")
        rig.awaitScreen(R.id.paywallV4Fragment)
        assertEquals(before, storedLocation())
        assertEquals(ConnectionState.disconnected, rig.state())
    }

    private fun openedList(): RecyclerView {
        rig.awaitScreen(R.id.nav_locations)
        return rig.await("the list") { rig.shown<LocationFragment>()?.view?.findViewById<RecyclerView>(R.id.rvLocations) }
    }
}
