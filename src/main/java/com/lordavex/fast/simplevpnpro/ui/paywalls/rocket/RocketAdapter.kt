/*
 * A RecyclerView adapter for a paywall that groups subscription offers by duration, shows one row
 * per duration, and keeps one offer selected. submitList must run before any binding: it rebuilds
 * the groups, marks the best-value group, picks or keeps the selection, reports it to the listener
 * and redraws every row. Each row shows the offer in its group that matches the trial flag. A
 * click moves the selection, may switch trial mode off, redraws the old and new rows, and reports
 * the new offer.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.rocket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.databinding.ItemPaywallBroRocketOfferBinding
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

class RocketAdapter(
    private val context: Context,
    private val listener: (SubscriptionOffer) -> Unit
) :
    RecyclerView.Adapter<RocketAdapter.ViewHolder>() {
    /**
     * Kept across submitList calls only while the duration groups stay equal; otherwise cleared
     * and chosen again.
     */
    private var selectedSubscriptionOffer: SubscriptionOffer? = null

    /**
     * The whole group that holds the cheapest-per-second non-trial offer; empty when there is no
     * non-trial offer.
     */
    private var mostProfitableSubscriptionOffer: List<SubscriptionOffer> = listOf()

    /**
     * Each pair is a duration in milliseconds and its offers, in order of first appearance,
     * because groupBy keeps insertion order.
     */
    private var values: List<Pair<Long, List<SubscriptionOffer>>> = listOf()
    private var isTrialEnabled: Boolean = false

    private fun isLastItem(position: Int): Boolean {
        return position == values.size - 1
    }

    inner class ViewHolder(binding: ItemPaywallBroRocketOfferBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val offerName: TextView = binding.offerName
        val priceSecondLabel: TextView = binding.priceSecondLabel
        val price: TextView = binding.price
        val bestPriceLabel: TextView = binding.bestPriceLabel
        val btnOffer: LinearLayout = binding.btnOffer
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * equalValues is computed before values is overwritten, so it compares the old grouping with
     * the new one.
     */
    fun submitList(subscriptionOffers: List<SubscriptionOffer>, isTrialEnabled: Boolean) {
        val subscriptionOffersGroupedByDuration =
            subscriptionOffers.groupBy { it.durationInMillis() }.toList()

        val equalValues = values == subscriptionOffersGroupedByDuration

        this.isTrialEnabled = isTrialEnabled
        this.values = subscriptionOffersGroupedByDuration

        mostProfitableSubscriptionOffer =
            values
                .firstOrNull {
                    // When every offer has a trial, minByOrNull gives null, no group contains
                    // null, and the result falls back to an empty list.
                    it.second.contains(
                        subscriptionOffers.filter { !it.hasTrial() }
                            .minByOrNull { it.priceMicrosPerSecond() })
                }?.second
                ?: listOf()

        if (!equalValues) {
            selectedSubscriptionOffer = null
        }

        // A kept selection moves to the offer of the same duration whose trial state matches the
        // flag; the listener fires only when the offer changes. If nothing matches, the selection
        // becomes null and the default below applies.
        selectedSubscriptionOffer?.let { offer ->
            var newOffer: SubscriptionOffer? = null
            values.firstOrNull { it.second.contains(offer) }?.let {
                newOffer = it.second.firstOrNull {
                    it.hasTrial() == this.isTrialEnabled
                }
            }
            if (newOffer != selectedSubscriptionOffer) {
                selectedSubscriptionOffer = newOffer
                newOffer?.let { listener.invoke(it) }
            }
        }

        // The default is the longest-duration offer matching the trial flag; when none match,
        // including an empty list, this throws NoSuchElementException.
        if (selectedSubscriptionOffer == null) {
            selectedSubscriptionOffer =
                subscriptionOffers.filter { it.hasTrial() == this.isTrialEnabled }.maxByOrNull { it.durationInMillis() }
            listener.invoke(selectedSubscriptionOffer ?: throw NoSuchElementException())
        }

        notifyDataSetChanged()
    }

    override
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // groupBy never yields an empty group, so first() always has an element here.
        val offer = values[position]
        val subscriptionOffer: SubscriptionOffer =
            offer.second.firstOrNull { it.hasTrial() == isTrialEnabled } ?: offer.second.first()

        holder.btnOffer.isSelected = subscriptionOffer == selectedSubscriptionOffer
        holder.btnOffer.setOnClickListener {
            val offerOld = selectedSubscriptionOffer
            selectedSubscriptionOffer = subscriptionOffer

            // Picking an offer without a trial switches trial mode off for later binds; a click
            // never switches it on.
            isTrialEnabled = isTrialEnabled && subscriptionOffer.hasTrial()

            offerOld?.let {
                // The previous row is found by group membership, so only that row and the clicked
                // row rebind.
                val indexOld = values.indexOfFirst { it.second.contains(offerOld) }
                notifyItemChanged(indexOld)
            }
            notifyItemChanged(holder.bindingAdapterPosition)

            listener.invoke(subscriptionOffer)
        }

        holder.bestPriceLabel.visibility =
            if (mostProfitableSubscriptionOffer.contains(subscriptionOffer)) View.VISIBLE else View.INVISIBLE

        val currencyCode = subscriptionOffer.currencyCode

        var priceText: String
        holder.priceSecondLabel.visibility = View.GONE
        // The first two items show their own price; later ones (and a last second item) are scaled to a base duration
        if (position <= 1 && !(position > 0 && position == values.lastIndex)) {
            val price = subscriptionOffer.formattedPrice()
            val duration =   subscriptionOffer.humanReadableDuration(context.resources).adaptToDurationText()

            val normalPrice = "$currencyCode $price"
            priceText = context.getString(R.string.s_per_s, normalPrice, duration)
        } else {
            // Later rows are priced against the first offer of row 1. With three rows, rows 0 and
            // 1 show their own price and row 2 is scaled to row 1's duration. With two rows, row 1
            // is last and is scaled against itself.
            val baseOffer =
                values[if (position == values.lastIndex && values.lastIndex < 1) values.lastIndex else 1].second.first()
            val duration = baseOffer.humanReadableDuration(context.resources).adaptToDurationText()

            val price = subscriptionOffer.priceAdjustedToDuration(baseOffer)

            // The last row also gets a second label with its own unscaled price, but only when
            // that price differs from the scaled one.
            if (isLastItem(position) && subscriptionOffer.formattedPrice() != price) {
                holder.priceSecondLabel.visibility = View.VISIBLE
                val ownDuration = subscriptionOffer.humanReadableDuration(context.resources).adaptToDurationText()
                holder.priceSecondLabel.text =
                    context.getString(
                        R.string.s_per_s,
                        "$currencyCode ${subscriptionOffer.formattedPrice()}",
                        ownDuration
                    )
            }

            priceText = context.getString(R.string.s_per_s, "$currencyCode $price", duration)
        }
        val trialPeriod = subscriptionOffer.trialHumanReadableDuration(context.resources).adaptToDurationText(true, "-", false)
        // A non-blank trial period names the row as a free trial and prefixes the price with the
        // "then" text.
        if (trialPeriod.isNotBlank()) {
            holder.offerName.text = context.getString(R.string.s_free_trial, trialPeriod)
            priceText = context.getString(R.string.then_s, priceText)
        } else {
            val duration = subscriptionOffer.humanReadableDurationAdjective(context.resources)
                .adaptToDurationText()
            holder.offerName.text = context.getString(R.string.s_plan, duration)
        }

        holder.price.text = priceText
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaywallBroRocketOfferBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
