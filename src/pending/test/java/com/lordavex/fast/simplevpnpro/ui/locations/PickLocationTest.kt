package com.lordavex.fast.simplevpnpro.ui.locations

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 19: home shows the current location (CurLocationFragment); a tap opens the locations screen
 * with the backend's list for the user's premium state; a pick is stored by
 * LocationRestrictionsManager, the VPN reconnects and home shows the new location. Without premium
 * any location but the free one opens the paywall instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class PickLocationTest {

    companion object {
        @JvmStatic @BeforeClass fun backendFirst() { MainScreenRig.startBackend() }
        @JvmStatic @AfterClass fun backendLast() { MainScreenRig.stopBackend() }
    }

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    private fun homeLocationTitle() =
        rig.activity.findViewById<TextView>(R.id.locationTitle)?.text?.toString()

    /** Opens the locations screen from home and waits for the rows named [names]. */
    private fun openLocations(vararg names: String): RecyclerView {
        rig.awaitScreen(R.id.nav_home)
        rig.await("the current location") { rig.activity.findViewById<View>(R.id.curLocationLayout) }.performClick()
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
    fun aPremiumUserPicksALocationAndHomeShowsIt() {
        rig.awaitTrue("the free default at home") { homeLocationTitle() == "Frankfurt" }
        rig.openPremiumWindow()
        // Premium users get the backend's vip list.
        val list = openLocations("Helsinki", "Zurich")

        clickRow(list, "Helsinki")
        rig.awaitScreen(R.id.nav_home)
        assertTrue(storedLocation(), storedLocation().contains("\"locationId\":3"))
        rig.awaitTrue("Helsinki at home") { homeLocationTitle() == "Helsinki" }
    }

    @Test
    fun withoutPremiumOnlyTheFreeLocationIsPickedOthersOpenThePaywall() {
        val list = openLocations("Amsterdam", "Frankfurt", "Zurich")
        val before = storedLocation()

        clickRow(list, "Amsterdam")
        rig.awaitScreen(R.id.paywallV4Fragment)
        assertEquals(before, storedLocation())

        rig.nav.popBackStack(R.id.nav_locations, false)
        val again = openedList()
        rig.awaitTrue("the rows") { "Frankfurt" in rowNames(again) }
        clickRow(again, "Frankfurt")
        rig.awaitScreen(R.id.nav_home)
        assertTrue(storedLocation(), storedLocation().contains("\"locationId\":2"))
    }

    private fun openedList(): RecyclerView {
        rig.awaitScreen(R.id.nav_locations)
        return rig.await("the list") { rig.shown<LocationFragment>()?.view?.findViewById<RecyclerView>(R.id.rvLocations) }
    }
}
