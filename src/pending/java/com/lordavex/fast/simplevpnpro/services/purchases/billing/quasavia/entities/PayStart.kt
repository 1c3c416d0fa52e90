/*
 * Request body for starting a payment, built from an Offer; currencyCode is serialized under the
 * JSON name currency.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import com.google.gson.annotations.SerializedName
import com.lordavex.fast.simplevpnpro.services.purchases.offers.Offer

data class PayStart(
    val amount: String,
    @SerializedName("currency")
    val currencyCode: String,
    val period: String,
    val page_type: Int
) {

    companion object {
        fun fromOffer(offer: Offer): PayStart {
            return PayStart(
                amount = "1",
                currencyCode = offer.currencyCode,
                period = offer.productId,
                page_type = toPayStartPageType(offer.trialDurationInIso8601)
            )
        }

        private fun toPayStartPageType(trialDurationInIso8601: String): Int {
            // A non-blank trial duration such as P3D gives page type 4, and a blank one gives 3.
            return if (trialDurationInIso8601.isNotBlank()) 4
            else 3
        }
    }
}
