package com.lordavex.fast.simplevpnpro.services.purchases.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.Subscription
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

internal val BillingResult.responseCodeIsOk: Boolean get() = responseCode == BillingClient.BillingResponseCode.OK

/**
 * Returns the billing period of the first free phase (priceAmountMicros 0), or "" if no phase is
 * free. For example, phases [P1W at 0, P1M at 4990000] give "P1W".
 */
fun getTrialDurationInIso8601(
    pricingPhaseList: List<ProductDetails.PricingPhase>,
): String {
    return pricingPhaseList.find {
        it.priceAmountMicros == 0L
    }?.billingPeriod ?: ""
}

internal val Purchase.isPurchased: Boolean get() = purchaseState == Purchase.PurchaseState.PURCHASED

internal fun ProductDetails.toOffer(offerIdFilter: String?): SubscriptionOffer? {
    return try {
        // A null offerId matches a null or empty filter. If no offer matches, the result is null.
        val offer =
            subscriptionOfferDetails?.firstOrNull {
                (it.offerId ?: "") == (offerIdFilter ?: "")
            } ?: return null
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        // The highest-priced phase is used as the regular price, so a free or discounted intro
        // phase is not reported as the price.
        val pricing = offer.pricingPhases.pricingPhaseList.maxByOrNull {
            it.priceAmountMicros
        } ?: return null
        // For these two offers, the first phase's period and price are reported instead of a free
        // phase.
        val trialDurationInIso8601 =
            if (offerIdFilter == "1week-sale80" || offerIdFilter == "first-month-80off") {
                offer.pricingPhases.pricingPhaseList.firstOrNull()?.billingPeriod ?: ""
            } else {
                getTrialDurationInIso8601(offer.pricingPhases.pricingPhaseList)
            }
        val finalPrice =
            if (offerIdFilter == "1week-sale80" || offerIdFilter == "first-month-80off") {
                offer.pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros
            } else {
                pricing.priceAmountMicros
            } ?: pricing.priceAmountMicros
        SubscriptionOffer(
            productId,
            name,
            description,
            finalPrice,
            null,
            pricing.priceCurrencyCode,
            pricing.billingPeriod,
            trialDurationInIso8601,
            null,
            offer.offerId ?: "",
        )
    } catch (e: Exception) {
        // Any failure while mapping drops this offer instead of failing the whole list.
        null
    }
}

internal fun Purchase.toSubscription(): Subscription? {
    // Only the first product id is kept. A purchase with no products yields null.
    return Subscription(
        productId = products.firstOrNull() ?: return null,
    )
}
