/*
 * Shows subscription offers as a list of selectable plan rows, one row per distinct duration.
 * submitList groups the offers by duration, marks the group holding the cheapest non-trial offer
 * per second as best price, settles on a selected offer and reports it to the listener.
 * onBindViewHolder then picks the trial or non-trial offer of each group, formats its price texts
 * and handles taps. The selection and the trial flag are shared state changed by both submitList
 * and the click handler, so each rebind reads their latest values.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.astro

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.databinding.ItemPaywallAstroOfferBinding
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlin.Pair

class AstroAdapter(
    private val context: Context,
    private val listener: (SubscriptionOffer) -> Unit,
) :
    RecyclerView.Adapter<AstroAdapter.ViewHolder>() {

    /**
     * Each pair holds a duration in millis and the offers with that duration, in the order in
     * which groupBy first met each duration in the submitted list.
     */
    private var values: List<Pair<Long, List<SubscriptionOffer>>> = emptyList()
    private var mostProfitableSubscriptionOffer = emptyList<SubscriptionOffer>()
    private var selectedSubscriptionOffer: SubscriptionOffer? = null
    private var isTrialEnabled = false

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(items: List<SubscriptionOffer>, isTrialEnabled: Boolean) {
        val newValues =
            items.groupBy { it.durationInMillis() }.toList()
        val equalValues = values == newValues
        this.isTrialEnabled = isTrialEnabled
        values = newValues
        // The whole group holding the cheapest non-trial offer gets the label; if every offer has
        // a trial, minByOrNull gives null, no group contains it, and the list stays empty.
        mostProfitableSubscriptionOffer =
            values.find { (_, offers) ->
                val lowestPriceMicrosPerSecondOffer =
                    items.filterNot { it.hasTrial() }.minByOrNull { it.priceMicrosPerSecond() }
                offers.contains(lowestPriceMicrosPerSecondOffer)
            }?.second ?: emptyList()

        // A changed grouping drops the selection, while an identical one keeps it so that a trial
        // toggle can swap the selection inside its own group.
        if (!equalValues) {
            selectedSubscriptionOffer = null
        }

        selectedSubscriptionOffer?.let { selected ->
            val segment = values.find { (_, offers) ->
                offers.contains(selected)
            }
            // Keeps the same duration but takes the offer whose trial state matches the flag; if
            // none matches, the selection becomes null and the fallback below picks one.
            val newSelectedSubscriptionOffer =
                segment?.second?.find { it.hasTrial() == isTrialEnabled }
            if (newSelectedSubscriptionOffer != selected) {
                selectedSubscriptionOffer = newSelectedSubscriptionOffer
                newSelectedSubscriptionOffer?.let { listener(it) }
            }
        }

        if (selectedSubscriptionOffer == null) {
            selectedSubscriptionOffer =
                items.filter { it.hasTrial() == isTrialEnabled }.maxBy { it.durationInMillis() }
            selectedSubscriptionOffer?.let { listener(it) }
        }

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (_, offers) = values[position]
        // Falls back to the group's first offer when none matches the trial flag, so every row
        // shows an offer.
        val offer = offers.find { it.hasTrial() == isTrialEnabled } ?: offers.first()
        holder.btnOffer.isSelected = offer == selectedSubscriptionOffer
        holder.btnOffer.setOnClickListener {
            val oldSelectedSubscriptionOffer = selectedSubscriptionOffer
            selectedSubscriptionOffer = offer
            // Choosing an offer without a trial turns the trial flag off, while choosing one with
            // a trial leaves the flag as it was.
            isTrialEnabled = isTrialEnabled && offer.hasTrial()
            if (oldSelectedSubscriptionOffer != null) {
                val index = values.indexOfFirst { (_, offers) ->
                    offers.contains(oldSelectedSubscriptionOffer)
                }
                // Redraws the previously selected row so its selected look clears before this row
                // is redrawn as selected.
                notifyItemChanged(index)
            }
            notifyItemChanged(holder.bindingAdapterPosition)
            listener(offer)
        }
        holder.bestPriceLabel.visibility =
            if (mostProfitableSubscriptionOffer.contains(offer)) View.VISIBLE else View.INVISIBLE

        val currencyCode = offer.currencyCode
        // Hidden first because recycled views may still show it from an earlier bind.
        holder.priceSecondLabel.visibility = View.GONE
        // With groups A, B and C, rows A and B show their own price, while C shows its price
        // scaled to B's duration; with only A and B, row B is scaled to its own duration. In this
        // branch the reference row always resolves to index 1.
        val pricePerDuration = if (position > 1 || (position > 0 && position == values.lastIndex)) {
            val additionalPlanIndex = if (position == values.lastIndex && values.lastIndex < 1) {
                values.lastIndex
            } else 1
            val additionalPlanOffer = values[additionalPlanIndex].second.first()
            val additionalPlanDuration =
                adaptToDurationText(
                    additionalPlanOffer.humanReadableDuration(context.resources)
                )

            val priceAdjustedToDuration = offer.priceAdjustedToDuration(additionalPlanOffer)
            // On the last row, when the scaled price differs from the real price, the second label
            // also shows the full price for the plan's own duration.
            if (isLastItem(position) && offer.formattedPrice() != priceAdjustedToDuration) {
                holder.priceSecondLabel.visibility = View.VISIBLE
                val planDuration =
                    adaptToDurationText(
                        offer.humanReadableDuration(context.resources)
                    )
                holder.priceSecondLabel.text = context.getString(
                    R.string.s_per_s,
                    "${currencyCode} ${offer.formattedPrice()}",
                    planDuration
                )
            }
            context.getString(
                R.string.s_per_s,
                "${currencyCode} $priceAdjustedToDuration",
                additionalPlanDuration
            )
        } else {
            val planDuration =
                adaptToDurationText(
                    offer.humanReadableDuration(context.resources)
                )
            context.getString(
                R.string.s_per_s,
                "${currencyCode} ${offer.formattedPrice()}",
                planDuration
            )
        }
        val trialDuration =
            adaptToDurationText(
                offer.trialHumanReadableDuration(context.resources),
                true,
                "-",
                false
            )
        var priceText = pricePerDuration
        // A non-blank trial text names the row after the trial and prefixes the price with the
        // then string; otherwise the row is named after the plan's duration adjective.
        if (trialDuration.isNotBlank()) {
            holder.offerName.text = context.getString(R.string.s_free_trial, trialDuration)
            priceText = context.getString(R.string.then_s, pricePerDuration)
        } else {
            val offerName =
                adaptToDurationText(
                    offer.humanReadableDurationAdjective(context.resources),
                    alwaysWithAmount = false
                )
            holder.offerName.text = context.getString(R.string.s_plan, offerName)
        }

        holder.price.text = priceText
    }

    private fun isLastItem(position: Int) = position == values.size - 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemPaywallAstroOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount() = values.size

    /**
     * Holds the row's views so that each bind reads them from these fields instead of from the
     * binding.
     */
    inner class ViewHolder(binding: ItemPaywallAstroOfferBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val offerName: TextView = binding.offerName
        val priceSecondLabel: TextView = binding.priceSecondLabel
        val price: TextView = binding.price
        val bestPriceLabel: TextView = binding.bestPriceLabel
        val btnOffer: LinearLayout = binding.btnOffer
    }
}
