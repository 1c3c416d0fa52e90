package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 24: a home tile opens the recommended apps of its kind (RecomendedAppsFragment); with
 * premium a row opens the app's store page, without it the row is locked and leads to a paywall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class RecommendedAppsTest : MainScreenTest() {

    private val rig = MainScreenRig()

    /**
     * The paywall shows an endless spinner while it loads; an unpaused Choreographer advances the
     * clock and runs each next frame at once, so the rig's idle would never end. Paused (after the
     * rig's setup), frames come as the rig's await moves the clock on.
     */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun close() = rig.close()

    /** Opens the gaming tile and waits for its first row, Call of Duty Mobile. */
    private fun openGamingApps(): View {
        rig.awaitScreen(R.id.nav_home)
        rig.awaitTrue("the tile to take clicks") {
            rig.activity.findViewById<View>(R.id.gaming).performClick()
            rig.nav.currentDestination?.id == R.id.recommendedApps
        }
        return rig.await("the gaming apps") {
            rig.shown<RecomendedAppsFragment>()?.view?.findViewById<ListView>(R.id.recyclerView)?.getChildAt(0)
                ?.takeIf { it.findViewById<TextView>(R.id.appName).text == "Call of Duty Mobile" }
        }
    }

    @Test
    fun withPremiumARowOpensTheAppsStorePage() {
        rig.openPremiumWindow()
        val row = openGamingApps()
        rig.awaitTrue("the unlocked row") { row.findViewById<View>(R.id.icPlay).visibility == View.VISIBLE }

        row.performClick()
        val opened = rig.await("the store page") {
            shadowOf(rig.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }
        }
        assertEquals("https://play.google.com/store/apps/details?id=com.activision.callofduty.shooter&hl=en", opened.dataString)
    }

    @Test
    fun withoutPremiumARowIsLockedAndLeadsToAPaywall() {
        val row = openGamingApps()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.icLocked).visibility)

        row.performClick()
        val paywalls = PaywallType.entries.map { it.meta.id }.toSet()
        rig.awaitTrue("a paywall") { rig.nav.currentDestination?.id in paywalls }
    }
}
