package com.lordavex.fast.simplevpnpro.ui.invoices

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.Invoice
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.InvoicesResponse
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 12: the invoice list shows each invoice's number, sum and status; the failure reason only
 * for a failed one; a tapped row reports its invoice's id.
 */
@RunWith(RobolectricTestRunner::class)
class InvoicesTest {

    @Test
    fun invoicesAreListedWithTheirStatusAndTheFailureReason() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tapped = mutableListOf<Long>()
        val adapter = InvoicesRecyclerViewAdapter(object : InvoicesRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(id: Long) {
                tapped += id
            }
        })
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        adapter.setValues(
            InvoicesResponse(
                listOf(
                    Invoice(12, Date(0), 299.0, "failed", "card declined"),
                    Invoice(11, Date(0), 990.0, "paid", "ignored"),
                )
            )
        )
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        val failed = list.getChildAt(0)
        val paid = list.getChildAt(1)
        val text = { row: View, id: Int -> row.findViewById<TextView>(id) }
        assertEquals("12", text(failed, R.id.invoice_id).text.toString())
        assertEquals("299.0\u20BD", text(failed, R.id.invoice_sum).text.toString())
        assertEquals(activity.getString(R.string.invoice_status_failed), text(failed, R.id.invoice_status).text.toString())
        assertEquals("card declined", text(failed, R.id.invoice_fail_reason).text.toString())
        assertEquals(View.VISIBLE, text(failed, R.id.invoice_fail_reason).visibility)
        assertEquals(activity.getString(R.string.invoice_status_success), text(paid, R.id.invoice_status).text.toString())
        assertEquals(View.GONE, text(paid, R.id.invoice_fail_reason).visibility)

        paid.performClick()
        assertEquals(listOf(11L), tapped)
    }
}
