/*
 * Shows subscription offers as tappable cards in a RecyclerView and sends a tapped offer to the
 * listener given to the constructor. submitList replaces the whole list and redraws every row.
 * onBindViewHolder then fills each card from its SubscriptionOffer and treats position 0 as the
 * highlighted best-price choice. Offers with phases show their first-period price and then the
 * regular price; other offers show the regular price and, when trial text exists, a free-trial
 * line. ViewHolder keeps the card's views taken from the generated binding.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.common.isRussiaLang
import com.lordavex.common.withoutZeros
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.databinding.ItemPaywallQuickOfferBinding
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

class QuickOfferAdapter(
    private val context: Context,
    private val listener: (SubscriptionOffer) -> Unit,
) : RecyclerView.Adapter<QuickOfferAdapter.ViewHolder>() {
    /**
     * Starts empty, so no rows appear until submitList is called, and each call replaces the whole
     * list.
     */
    private var values: List<SubscriptionOffer> = mutableListOf()

    override fun getItemCount() = values.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(items: List<SubscriptionOffer>) {
        values = items
        // Rebinds every row with no diffing, so position 0 gets its highlight and label again
        // after each update.
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {
            with(values[position]) {
                btnOffer.isSelected = position == 0
                // Inside this with block, this is the bound SubscriptionOffer, so a tap reports
                // that row's offer.
                btnOffer.setOnClickListener { listener(this) }
                // INVISIBLE instead of GONE keeps the label's space, so all cards keep the same
                // height.
                bestPriceLabel.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
                // The trial line is hidden only when the offer has neither a trial nor phases.
                trialDescription.visibility = if (!hasTrial() && !hasPhases) View.GONE else View.VISIBLE

                val offerDurationPair = humanReadableDuration(context.resources)
                offerDuration.text = offerDurationPair.adaptToDurationText(true)
                if (this.hasPhases) {
                    // The pair from formatFirstPeriod is split into the first period's duration
                    // and price.
                    val (duration, price) = formatFirstPeriod()
                    priceText.text = "$price $currencyCode"
                    durationText.text =
                        context.getString(R.string.s_dur, duration.lowercase())
                    trialDescription.text = context.getString(
                        R.string.then_s,
                        "- ${
                            this.formattedPrice().withoutZeros()
                        } $currencyCode/${
                            offerDurationPair.adaptToDurationText()
                        }",
                    )

                } else {
                    priceText.text = "${this.formattedPrice().withoutZeros()} $currencyCode"
                    durationText.text =
                        context.getString(R.string.s_dur, offerDurationPair.adaptToDurationText())
                    // The divider between the trial amount and its unit is a space for Russian and
                    // a hyphen otherwise.
                    val divider = if (isRussiaLang()) " " else "-"
                    val trialText = this.trialHumanReadableDuration(context.resources)
                        .adaptToDurationText(true, divider)
                    // When the trial text is blank, trialDescription is not set in this branch.
                    if (trialText.isNotBlank())
                        // This reads priceText and durationText, so the assignments just above
                        // must run first.
                        trialDescription.text = context.getString(
                            R.string._s_free_then_s,
                            trialText,
                            "${priceText.text}"+ "${durationText.text}"
                        )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaywallQuickOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemPaywallQuickOfferBinding) : RecyclerView.ViewHolder(binding.root) {
        val offerDuration: TextView = binding.offerDuration
        val priceText: TextView = binding.priceText
        val durationText: TextView = binding.durationText
        val trialDescription: TextView = binding.trialDescription
        val bestPriceLabel: TextView = binding.bestPriceLabel
        val btnOffer: ConstraintLayout = binding.btnOffer
    }
}
