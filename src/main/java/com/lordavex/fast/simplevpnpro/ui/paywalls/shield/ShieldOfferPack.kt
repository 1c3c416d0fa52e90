/*
 * Pairs the one offer shown on the shield paywall with its display sentence.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.shield

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

data class ShieldOfferPack(
    val subscriptionOffer: SubscriptionOffer,
    val offersDescription: String,
)
