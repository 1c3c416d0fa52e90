/*
 * Bundles a trial-period label and a price label with the subscription offer they describe.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

data class PaywallFlow4V1OfferData(
    val trialPeriodText: String,
    val priceText: String,
    val subscriptionOffer: SubscriptionOffer
)
