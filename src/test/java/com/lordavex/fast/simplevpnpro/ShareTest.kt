/*
 * Waits for the home screen, selects the drawer's share item by passing its menu item from the
 * nav_view drawer straight to the activity's onNavigationItemSelected, then polls the
 * application's shadow until an activity start is recorded. It checks that start's action, its
 * MIME type and that its text carries the store link.
 */
package com.lordavex.fast.simplevpnpro

import android.content.Intent
import com.google.android.material.navigation.NavigationView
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

/** Job 28: the drawer's share item (MainActivity.share) sends a text with the app's store page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class ShareTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun shareSendsTheStoreLink() {
        rig.awaitScreen(R.id.nav_home)
        rig.activity.onNavigationItemSelected(rig.activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_share))
        // Polls until a start is recorded; the lookup goes through the application's shadow, not
        // the activity's.
        val sent = rig.await("the share") { shadowOf(rig.app).nextStartedActivity }
        // Action and type are compared as one pair, so a mismatch shows both values.
        assertEquals(Intent.ACTION_SEND to "text/plain", sent.action to sent.type)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details?id=com.simple.pro.fast.unlimited.private.vpn"))
    }
}
