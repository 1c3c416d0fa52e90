/*
 * Holds the texts and the chosen SubscriptionOffer for the quick-offer paywall; the trial text and
 * ad texts may be absent.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

data class PaywallQuickOfferData(
    val trialPeriodText: String?,
    val offerDescriptionText: String,
    val buyButtonText: String,
    val priceText: String,
    val subscriptionOffer: SubscriptionOffer,
    val adTexts: AdTexts? = null,
)
