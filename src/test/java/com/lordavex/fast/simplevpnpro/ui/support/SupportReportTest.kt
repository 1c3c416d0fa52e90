package com.lordavex.fast.simplevpnpro.ui.support

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.material.navigation.NavigationView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 29 from the screen: the drawer's support item opens the report reasons; a tapped reason opens
 * the report screen with the reason its row's tag holds. A report too short to send shows its error and
 * no thanks; a sent one reaches the backend and the thank-you dialog shows.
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

        val report = rig.screen as SupportReportFragment
        val comment = report.requireView().findViewById<EditText>(R.id.comment)
        val send = report.requireView().findViewById<View>(R.id.btnSend)
        val before = ShadowDialog.getLatestDialog()
        comment.setText("no")
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(before, ShadowDialog.getLatestDialog())

        comment.setText("Payment went through, premium did not")
        send.performClick()
        rig.await("the thank-you dialog") { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }
        assertEquals("Payment went through, premium did not", rig.backend.state().received("feedback").single().asJsonObject["text"].asString)
    }
}
