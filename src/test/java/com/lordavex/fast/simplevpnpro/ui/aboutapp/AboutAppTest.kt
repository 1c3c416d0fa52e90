package com.lordavex.fast.simplevpnpro.ui.aboutapp

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 41: the drawer's "about" opens AboutAppDialog with the app's version and the user's id, and
 * its privacy link opens the privacy policy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class AboutAppTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun aboutShowsTheVersionAndUserIdAndOpensThePrivacyPolicy() {
        // Set first, so whatever reads the package's version later sees this value.
        shadowOf(rig.app.packageManager).getInternalMutablePackageInfo(rig.app.packageName).versionName = "2.14.20"
        rig.awaitScreen(R.id.nav_home)
        val drawer = rig.activity.findViewById<NavigationView>(R.id.nav_view)
        rig.activity.onNavigationItemSelected(drawer.menu.findItem(R.id.nav_about_app))
        // The dialog can be attached before its view exists; takeIf keeps polling until view is
        // non-null, so requireView below cannot throw.
        val about = rig.await("the about dialog") { rig.shown<AboutAppDialog>()?.takeIf { it.view != null } }
        val view = about.requireView()

        assertEquals("2.14.20", view.findViewById<TextView>(R.id.verInfo).text.toString())
        val userId = rig.call { about.userInfoRepo.getUserId() }
        assertTrue(userId.isNotBlank())
        // Polled rather than asserted once, because the id may reach the text view after the
        // dialog shows.
        rig.awaitTrue("the user id") { view.findViewById<TextView>(R.id.appId).text.toString() == userId }

        view.findViewById<View>(R.id.privacyPolicyText).performClick()
        // nextStartedActivity is null until a start is recorded, which await treats as not yet.
        val opened = rig.await("the policy") { shadowOf(rig.app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString, opened.data?.scheme == "https")
    }
}
