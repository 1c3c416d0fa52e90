/*
 * Shows paywall offers as one selectable row per billing duration and reports the chosen offer
 * through the listener. submitList groups the offers, picks the best-price group, and keeps or
 * resets the selection before redrawing. onBindViewHolder then picks each row's trial or non-trial
 * variant from the shared isTrialEnabled flag and formats its price. Both submitList and row
 * clicks change the shared selection and trial flag.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.bro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.databinding.ItemPaywallBroRocketOfferBinding
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

class BroOffersAdapter(
    private val context: Context,
    private val listener: (offer: SubscriptionOffer) -> Unit,
) : RecyclerView.Adapter<BroOffersAdapter.ViewHolder>() {

    /**
     * Groups in the order their durations first appear in the submitted list; each holds every
     * offer of that duration.
     */
    private var values = listOf<Pair<Long, List<SubscriptionOffer>>>()

    /**
     * Offer drawn as selected; submitList reports each change it makes here to the listener.
     */
    private var selectedSubscriptionOffer: SubscriptionOffer? = null

    /**
     * Group holding the cheapest non-trial offer per second; rows whose shown offer is in it get
     * the best-price label.
     */
    private var mostProfitableSubscriptionOffer = listOf<SubscriptionOffer>()

    private var isTrialEnabled = false

    override fun getItemCount(): Int = values.size

    private fun isLastItem(position: Int) = position == (values.size - 1)

    fun submitList(
        items: List<SubscriptionOffer>,
        isTrialEnabled: Boolean
    ) {
        // One row per subscription duration, holding the trial and non-trial variants
        val groupedItems = items.groupBy { it.durationInMillis() }.toList()
        // Structural equality of the grouped lists; only an unchanged grouping lets the selection
        // survive.
        val equalValues = this.values == groupedItems
        this.isTrialEnabled = isTrialEnabled
        this.values = groupedItems

        // Empty when every offer has a trial, since no group contains the null minimum.
        this.mostProfitableSubscriptionOffer = this.values.firstOrNull { (_, offers) ->
            offers.contains(
                items.filter { !it.hasTrial() }
                    .minByOrNull { it.priceMicrosPerSecond() }
            )
        }?.second ?: listOf()

        if (!equalValues) {
            selectedSubscriptionOffer = null
        }

        // Reached only with unchanged groups, for example after the trial flag flips. The
        // selection moves to its group's variant matching the flag, or becomes null and falls
        // through to the default longest-duration offer.
        if (selectedSubscriptionOffer != null) {
            val newOffer = this.values.firstOrNull { it.second.contains(selectedSubscriptionOffer) }?.second?.firstOrNull { it.hasTrial() == isTrialEnabled }
            if (newOffer != selectedSubscriptionOffer) {
                selectedSubscriptionOffer = newOffer
                selectedSubscriptionOffer?.let {
                    listener(it)
                }
            }
        }

        if (selectedSubscriptionOffer == null) {
            selectedSubscriptionOffer =
                items.filter {  it.hasTrial() == isTrialEnabled }.maxBy { it.durationInMillis() }
            selectedSubscriptionOffer?.let {
                listener(it)
            }
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Falls back to the group's first offer when none matches the trial flag.
        val offer =
            values[position].second.firstOrNull { it.hasTrial() == isTrialEnabled } ?: values[position].second.first()

        holder.btnOffer.isSelected = offer.run {
            this == selectedSubscriptionOffer
        }

        holder.btnOffer.setOnClickListener {
            val previousSelected = selectedSubscriptionOffer
            selectedSubscriptionOffer = offer
            // Choosing an offer without a trial clears the trial flag.
            isTrialEnabled = isTrialEnabled && offer.hasTrial()
            // Only the old and new rows are redrawn.
            previousSelected?.let { previousOffer ->
                notifyItemChanged(values.indexOfFirst {
                    it.second.contains(previousOffer)
                }
                )
            }
            notifyItemChanged(holder.bindingAdapterPosition)
            listener(offer)
        }

        holder.bestPriceLabel.visibility =
            if (mostProfitableSubscriptionOffer.contains(offer)) View.VISIBLE else View.INVISIBLE

        val currency = offer.currencyCode

        with(holder.priceSecondLabel) {
            // Reset on every bind because a recycled holder may still show it.
            isGone = true
        }
        // Row 0 always, and row 1 unless it is last, show their own price per their own duration.
        // With three rows, row 2 is priced against row 1; with two rows, row 1 takes the adjusted
        // branch.
        var price = when {
            position <= 1 && (
                    position <= 0 || position != values.size - 1
                    ) -> {
                "$currency ${offer.formattedPrice()}".let { s ->
                    context.getString(
                        R.string.s_per_s,
                        s,
                        offer.humanReadableDuration(context.resources).adaptToDurationText()
                    )
                }
            }

            else -> {
                // Price is expressed per duration of the reference row's offer
                val baseOffer = values[
                    if (position == values.size - 1 && values.size - 1 < 1) {
                        values.size - 1
                    } else {
                        1
                    }
                ].second.first()
                // Positions here are at least 1, so the reference is the first offer of the group
                // at index 1.
                val priceFormatted =
                    offer.priceAdjustedToDuration(baseOffer)

                // The last row also shows its own unadjusted price when it differs from the
                // adjusted text.
                if (isLastItem(position) && offer.formattedPrice() != priceFormatted) {
                    with(holder.priceSecondLabel) {
                        isVisible = true
                        text = "$currency ${offer.formattedPrice()}".let { s ->
                            context.getString(
                                R.string.s_per_s,
                                s,
                                offer.humanReadableDuration(context.resources).adaptToDurationText()
                            )
                        }
                    }
                }

                "$currency $priceFormatted".let { s ->
                    context.getString(R.string.s_per_s, s, baseOffer.humanReadableDuration(context.resources).adaptToDurationText())
                }
            }
        }


        val trialText =
            offer.trialHumanReadableDuration(context.resources).adaptToDurationText(true, "-", false)

        // Trial offers are titled by trial length, and their price is phrased as what follows the
        // trial.
        if (trialText.isNotBlank()) {
            holder.offerName.text = context.getString(R.string.s_free_trial, trialText)
            price = context.getString(R.string.then_s, price)
        } else {
            holder.offerName.text =
                context.getString(R.string.s_plan, offer.humanReadableDurationAdjective(context.resources).adaptToDurationText())
        }

        holder.price.text = price
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaywallBroRocketOfferBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemPaywallBroRocketOfferBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val offerName = binding.offerName

        val priceSecondLabel = binding.priceSecondLabel

        val price = binding.price

        val bestPriceLabel: TextView = binding.bestPriceLabel

        val btnOffer: LinearLayout = binding.btnOffer
    }
}
