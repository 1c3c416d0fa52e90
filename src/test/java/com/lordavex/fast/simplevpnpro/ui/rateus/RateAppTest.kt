/*
 * Both tests reach the rating dialog through openRating. That helper calls
 * onNavigationItemSelected directly with the drawer's rate item instead of opening the drawer. It
 * then waits until the dialog's view contains the thumbs-up container. Each tap is judged only by
 * the intent that Robolectric records as the next started activity.
 */
package com.lordavex.fast.simplevpnpro.ui.rateus

import android.content.Intent
import android.view.View
import com.google.android.material.navigation.NavigationView
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 27: the drawer's "rate the app" opens the rating dialog (RateUsDialogFragment with
 * RateUsFragment); thumbs up opens the app's store page, thumbs down a mail to the developers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class RateAppTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    private fun openRating(): View {
        rig.awaitScreen(R.id.nav_home)
        val drawer = rig.activity.findViewById<NavigationView>(R.id.nav_view)
        rig.activity.onNavigationItemSelected(drawer.menu.findItem(R.id.nav_rate_app))
        rig.awaitScreen(R.id.nav_rate_us_dialog)
        // The dialog hosts RateUsFragment, so its view can exist before the buttons do; requiring
        // yes_button_container means both button containers can be found in the returned view.
        return rig.await("the rating") {
            rig.shown<RateUsDialogFragment>()?.view?.takeIf { it.findViewById<View>(R.id.yes_button_container) != null }
        }
    }

    /**
     * nextStartedActivity removes the recorded intent as it returns it, so each call consumes one;
     * await retries while it is still null.
     */
    private fun nextStartedActivity() = rig.await("an activity") { shadowOf(rig.app).nextStartedActivity }

    @Test
    fun thumbsUpOpensTheStorePage() {
        openRating().findViewById<View>(R.id.yes_button_container).performClick()
        val opened = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=com.simple.pro.fast.unlimited.private.vpn", opened.dataString)
    }

    @Test
    fun thumbsDownWritesToTheDevelopers() {
        openRating().findViewById<View>(R.id.no_button_container).performClick()
        val chooser = nextStartedActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the mail intent under EXTRA_INTENT; only the mail's action and MIME
        // type are checked, not its address or body.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
    }
}
