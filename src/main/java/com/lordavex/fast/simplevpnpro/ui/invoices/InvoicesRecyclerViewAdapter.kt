/*
 * Binds a list of invoices into RecyclerView rows and reports row taps by invoice id. setValues
 * swaps in a whole InvoicesResponse and redraws every row. setSelectedId finds the previous and
 * the new selection by binary search and redraws only those two rows. onBindViewHolder fills a
 * recycled row from the invoice at its position and stores the id that the click handler later
 * passes to the listener.
 */
package com.lordavex.fast.simplevpnpro.ui.invoices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentInvoiceBinding
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.Invoice
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.InvoicesResponse
import java.text.DateFormat
import java.text.SimpleDateFormat

class InvoicesRecyclerViewAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<InvoicesRecyclerViewAdapter.ViewHolder>() {

    /**
     * Replaced wholesale by setValues; it starts empty, so getItemCount is zero until the first
     * response arrives.
     */
    private var values: List<Invoice> = ArrayList()
    /**
     * Kept so that the next setSelectedId call can also redraw the row that was selected before.
     */
    private var selectedId: Int = 1

    override fun getItemCount(): Int =
        values.size

    fun setValues(items: InvoicesResponse) {
        values = items.items
        notifyDataSetChanged()
    }

    fun setSelectedId(selectedId: Int) {
        val oldSelectedId = this.selectedId
        this.selectedId = selectedId
        // Values are ordered by id, highest first
        notifyItemChanged(values.binarySearch {
            when {
                it.id > oldSelectedId -> -1
                it.id < oldSelectedId -> 1
                else -> 0
            }
        })
        notifyItemChanged(values.binarySearch {
            when {
                it.id > selectedId -> -1
                it.id < selectedId -> 1
                else -> 0
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FragmentInvoiceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        // A new formatter is built on each bind, and it uses the device's default locale and time
        // zone.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        holder.invoiceID.text = item.id.toString()
        holder.invoiceDate.text = format.format(item.date)
        holder.invoiceSum.text = "${item.sum}\u20BD"
        // Any status other than the four listed ones, including an unknown value, is shown as
        // pending.
        when(item.status) {
            "paid" -> {
                holder.invoiceStatus.setText(R.string.invoice_status_success)
            }
            "failed" -> {
                holder.invoiceStatus.setText(R.string.invoice_status_failed)
            }
            "refunded" -> {
                holder.invoiceStatus.setText(R.string.invoice_status_refunded)
            }
            "canceled" -> {
                holder.invoiceStatus.setText(R.string.invoice_status_canceled)
            }
            else -> {
                holder.invoiceStatus.setText(R.string.invoice_status_pending)
            }
        }
        // Holders are recycled, so the else branch must hide and clear the reason; otherwise a row
        // reused from a failed invoice would keep showing that invoice's reason.
        if(item.status == "failed" && item.fail_reason != "") {
            holder.invoiceFailReason.visibility = View.VISIBLE
            holder.invoiceFailReason.text = item.fail_reason
        } else {
            holder.invoiceFailReason.visibility = View.GONE
            holder.invoiceFailReason.text = ""
        }

        // The listener reads the id back from the view's tag when it is clicked, so each rebind
        // overwrites both the tag and the listener on a reused view.
        holder.itemLayout.tag = item.id
        holder.itemLayout.setOnClickListener { listener.onItemClick(it.tag as Long) }
    }

    /**
     * The root is typed as LinearLayout, so the row layout's top element must be one.
     */
    inner class ViewHolder(binding: FragmentInvoiceBinding) : RecyclerView.ViewHolder(binding.root) {
        val invoiceID: TextView = binding.invoiceId
        val invoiceDate: TextView = binding.invoiceDate
        val invoiceStatus: TextView = binding.invoiceStatus
        val invoiceSum: TextView = binding.invoiceSum
        val invoiceFailReason: TextView = binding.invoiceFailReason
        val itemLayout: LinearLayout = binding.root

        /**
         * Appends the displayed id, in quotes, to the default description.
         */
        override fun toString(): String {
            return super.toString() + " '" + invoiceID.text + "'"

        }
    }

    /**
     * Receives the id of the tapped invoice.
     */
    interface OnItemClickListener {
        fun onItemClick(id: Long)
    }
}
