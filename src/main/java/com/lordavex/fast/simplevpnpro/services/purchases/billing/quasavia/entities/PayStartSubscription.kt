/*
 * Builds the payload for the start of a subscription payment. fromOffer copies the currency and
 * product id from the SubscriptionOffer and the flow and paywall fields from PurchaseExtraInfo.
 * Gson then writes each field under its annotated key.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import com.google.gson.annotations.SerializedName
import com.lordavex.fast.simplevpnpro.services.purchases.PurchaseExtraInfo
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

/**
 * The product id goes out under the JSON key "period". amount has no annotation, so Gson keeps
 * "amount" as its key.
 */
data class PayStartSubscription(
    val amount: String,

    @SerializedName("currency")
    val currencyCode: String,

    @SerializedName("period")
    val productId: String,

    @SerializedName("flow")
    val currentUserFlow: String,

    @SerializedName("original_flow")
    val originalUserFlow: String,

    @SerializedName("paywall_tag")
    val paywallTag: String,

    ) {
    companion object {
        fun fromOffer(
            subscriptionOffer: SubscriptionOffer,
            extraInfo: PurchaseExtraInfo,
            sum: Double
        ): PayStartSubscription {
            // amount is the Double's toString, so a sum of 5.0 is sent as "5.0", not "5".
            return PayStartSubscription(
                amount = sum.toString(),
                currencyCode = subscriptionOffer.currencyCode,
                productId = subscriptionOffer.productId,
                currentUserFlow = extraInfo.currentUserFlow,
                originalUserFlow = extraInfo.originalUserFlow,
                paywallTag = extraInfo.paywallTag,
            )
        }
    }
}
