/*
 * Bundles an offer's display text and popular flag with the SubscriptionOffer it describes.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

data class PaywallFlow4V2OfferData(
    val offerText: String,
    val isPopular: Boolean,
    val subscriptionOffer: SubscriptionOffer,
)
