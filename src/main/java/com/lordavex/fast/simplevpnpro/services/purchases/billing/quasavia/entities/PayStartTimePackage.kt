/*
 * Builds the payload for the start of a time-package payment. fromOffer takes the count, currency
 * and product id from the TimePackageOffer and the flow and paywall fields from PurchaseExtraInfo.
 * Unlike the subscription payload, it has no amount field.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import com.google.gson.annotations.SerializedName
import com.lordavex.fast.simplevpnpro.services.purchases.PurchaseExtraInfo
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer

/**
 * Like the subscription payload, the product id is written under "period". The itemCount default
 * of 1 applies only when this class is built directly.
 */
data class PayStartTimePackage(
    @SerializedName("item_count")
    val itemCount: Int = 1,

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
            offer: TimePackageOffer,
            extraInfo: PurchaseExtraInfo,
        ): PayStartTimePackage {
            // itemCount always comes from orderedCount here, so the default is never used on this
            // path.
            return PayStartTimePackage(
                itemCount = offer.orderedCount,
                currencyCode = offer.currencyCode,
                productId = offer.productId,
                currentUserFlow = extraInfo.currentUserFlow,
                originalUserFlow = extraInfo.originalUserFlow,
                paywallTag = extraInfo.paywallTag,
            )
        }
    }
}
