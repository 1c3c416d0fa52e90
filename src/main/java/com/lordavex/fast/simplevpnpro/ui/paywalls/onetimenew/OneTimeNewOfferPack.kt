/*
 * Holds one subscription offer together with its discount percentage and ready-made description
 * and price texts.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

data class OneTimeNewOfferPack(
    val subscriptionOffer: SubscriptionOffer,
    val discountPercent: Int,
    val offersDescription: String,
    val discountPriceText: String,
    val fullPriceText: String,
)
