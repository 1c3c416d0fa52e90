/*
 * Waits for home, then removes the connectivity manager's active network through its Robolectric
 * shadow and later restores the same NetworkInfo object, polling the bar's visibility after each
 * change. With native graphics mode in effect, it saves a picture of the offline home screen under
 * the name home-offline.
 */
package com.lordavex.fast.simplevpnpro.ui.popapbar

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.testsupport.savePicture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 44: MainActivity's layout holds the pop-up bar (PopapBarFragment); on the home screen it shows
 * "No internet connection" while the device has no network and hides when the network is back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PopapBarTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun theBarShowsOnTheHomeScreenWhileOfflineAndHidesOnline() {
        rig.awaitScreen(R.id.nav_home)
        val bar = rig.activity.findViewById<View>(R.id.popap_bar)
        // This first wait pins the starting state, so the later VISIBLE can only follow from the
        // network change.
        rig.awaitTrue("the bar hidden online") { bar.visibility == View.GONE }

        val manager = rig.app.getSystemService(ConnectivityManager::class.java)
        // The network is kept so the same object can be put back; setting null makes the device
        // report no active network.
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        rig.awaitTrue("the bar shown offline") { bar.visibility == View.VISIBLE }
        // The expected text comes from the app's own string resource, so the check follows
        // whatever wording the current locale gives.
        assertEquals(rig.app.getString(R.string.have_not_internet), bar.findViewById<TextView>(R.id.message).text)
        rig.activity.savePicture("home-offline")

        connectivity.setActiveNetworkInfo(network)
        rig.awaitTrue("the bar hidden again") { bar.visibility == View.GONE }
    }
}
