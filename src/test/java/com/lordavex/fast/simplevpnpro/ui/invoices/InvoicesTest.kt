package com.lordavex.fast.simplevpnpro.ui.invoices

import android.view.View
import android.widget.TextView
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
 * Job 12: the subscription screen's invoices button opens InvoicesFragment, which lists the user's
 * invoices from the backend with their sum and status, and the failure reason of a failed one only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class InvoicesTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun theInvoicesAreListedWithTheirStatusAndTheFailureReason() {
        rig.awaitScreen(R.id.nav_home)
        // The returned device token keys the backend's subscription_devices entry that
        // settledInvoice adds to.
        val device = rig.signUp()
        rig.settledInvoice(device, 11, "podpiska_month", 499.0)
        // A non-null failReason makes the invoice settle as unpaid with that reason.
        rig.settledInvoice(device, 12, "podpiska_week", 199.0, failReason = "card declined")
        rig.activity.onNavigationItemSelected(rig.activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_subscription))
        rig.awaitScreen(R.id.nav_subscription)
        rig.tapCompose(rig.screen.requireView(), rig.app.getString(R.string.subscription_invoices))
        rig.awaitScreen(R.id.nav_invoices)

        val rows = rig.await("the invoices") {
            // screen.view can be null while the fragment comes up, and an early bind may hold
            // fewer rows, so only a list of both invoices ends the wait.
            rig.screen.view?.let { rig.rows(it.findViewById(R.id.invoices_list)) }?.takeIf { it.size == 2 }
        }.associateBy { it.findViewById<TextView>(R.id.invoice_id).text.toString() }
        // getValue throws if no row shows that invoice id.
        val text = { id: String, view: Int -> rows.getValue(id).findViewById<TextView>(view) }
        // The Double 499.0 prints as its plain text, followed by a currency suffix.
        assertEquals("499.0\u20BD", text("11", R.id.invoice_sum).text.toString())
        assertEquals(rig.app.getString(R.string.invoice_status_success), text("11", R.id.invoice_status).text.toString())
        assertEquals(View.GONE, text("11", R.id.invoice_fail_reason).visibility)
        assertEquals(rig.app.getString(R.string.invoice_status_failed), text("12", R.id.invoice_status).text.toString())
        assertEquals("card declined", text("12", R.id.invoice_fail_reason).text.toString())
        assertEquals(View.VISIBLE, text("12", R.id.invoice_fail_reason).visibility)
    }
}
