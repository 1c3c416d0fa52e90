/*
 * Lists paywall reviews as rows of reviewer name and review text; submitList replaces the whole
 * list and redraws every row, and onBindViewHolder copies one pair into a recycled holder.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.bro

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.databinding.ItemPaywallReviewBinding

class BroReviewsAdapter(
    private val context: Context
) : RecyclerView.Adapter<BroReviewsAdapter.ViewHolder>() {

    /**
     * Each pair is reviewer name first, review text second.
     */
    private var values = listOf<Pair<String, String>>()

    override fun getItemCount(): Int = values.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(
        items: List<Pair<String, String>>
    ) {
        this.values = items

        // Full redraw, since no per-item diff is computed; an empty list simply shows no rows.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays below getItemCount, which reads the same list.
        val item = values[position]

        holder.reviewerName.text = item.first
        holder.reviewText.text = item.second
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaywallReviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemPaywallReviewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val reviewText = binding.reviewText

        val reviewerName = binding.reviewerName
    }
}
