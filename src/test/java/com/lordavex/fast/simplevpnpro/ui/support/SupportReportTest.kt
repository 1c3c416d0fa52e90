package com.lordavex.fast.simplevpnpro.ui.support

import com.google.android.material.navigation.NavigationView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 29 from the screen: the drawer's support item opens the report reasons; a tapped reason opens
 * the report screen with the reason its row's tag holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class SupportReportTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun aTappedReasonOpensTheReportWithThatReason() {
        rig.awaitScreen(R.id.nav_home)
        val drawer = rig.activity.findViewById<NavigationView>(R.id.nav_view)
        rig.activity.onNavigationItemSelected(drawer.menu.findItem(R.id.nav_support))
        rig.awaitScreen(R.id.nav_support)

        rig.screen.requireView().findViewById<android.view.View>(R.id.lb3).performClick()

        rig.awaitScreen(R.id.supportReportFragment)
        assertEquals("payment", rig.screen.requireArguments().getString(SupportReportFragment.REASON_KEY))
    }
}
