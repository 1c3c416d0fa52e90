/*
 * Pairs a subscription offer with the description text displayed for it.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.cup

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

data class CupOfferPack(
    val subscriptionOffer: SubscriptionOffer,
    val offersDescription: String
)
