/*
 * Models one subscription entry parsed by Gson and maps it into a SubscriptionOffer. toOffer
 * scales whole prices to micros and turns the type string into an ISO-8601 duration through
 * toOfferDuration and the shared regEx. It also converts any pricing phases through
 * asPricingPhase.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import com.google.gson.annotations.SerializedName
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

data class SubscriptionListItem(
    val id: String,
    val type: String,
    val price: Long,
    val period_price: Long,
    val trial_period_millis: Long,
    @SerializedName("pricing_phase")
    val phases: List<PricingPhaseItem>?
) {

    data class PricingPhaseItem(
        @SerializedName("since_period_count")
        val sincePeriodCount: Int,
        val price: Long
    ) {
        /**
         * Multiplies the whole price by 1,000,000, so a price of 149 becomes 149000000 micros.
         */
        val asPricingPhase: SubscriptionOffer.PricingPhase
            get() = SubscriptionOffer.PricingPhase(
                sincePeriodCount = sincePeriodCount,
                priceMicros = price.times(1000_000)
            )
    }

    // Converts "3 months", "1 year", "week" etc. into an ISO-8601 period such as "P3M".
    private fun toOfferDuration(duration: String): String {
        return duration
            .trim()
            .lowercase()
            .let {
                // After trim and lowercase, " 2 Weeks" matches with count 2 and unit week. The
                // return below exits toOfferDuration itself, not just the let block, giving "P2W".
                val matchResult = regEx.find(it)
                if (matchResult != null)
                    when (val parsed = matchResult.destructured) {
                        else -> {
                            val (count, d) = parsed
                            return when (d) {
                                "day" -> "P${count}D"
                                "week" -> "P${count}W"
                                "year" -> "P${count}Y"
                                "month" -> "P${count}M"
                                else -> ""
                            }
                        }
                    }

                // Reached only when regEx does not match. A bare unit such as "year" gives "P1Y".
                // Anything else, including "weeks" with no count, gives an empty string.
                when (it) {
                    "day" -> "P1D"
                    "week" -> "P1W"
                    "year" -> "P1Y"
                    "month" -> "P1M"
                    else -> ""
                }
            }
    }

    /**
     * Builds the offer with the currency fixed to RUB and with an empty name, offer id and trial
     * ISO duration. When disableTrial is true, trialDurationInMillis is forced to 0. Null phases
     * become an empty list.
     */
    fun toOffer(
        disableTrial: Boolean,
        timestamp: Long
    ) = SubscriptionOffer(
        productId = id,
        name = "",
        offerId = "",
        priceMicros = price.times(1000_000),
        priceWithDiscountMicros = null,
        currencyCode = "RUB",
        durationInIso8601 = toOfferDuration(type),
        trialDurationInIso8601 = "",
        trialDurationInMillis = if (disableTrial) 0L else trial_period_millis,
        description = "",
        timestamp = timestamp,
        phases = phases?.map(PricingPhaseItem::asPricingPhase) ?: emptyList(),
    )
}
