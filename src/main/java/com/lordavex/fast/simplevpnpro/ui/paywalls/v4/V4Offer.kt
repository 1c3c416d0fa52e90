/*
 * Pairs a subscription offer with its display name, optional price texts and a selected flag.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v4

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

data class V4Offer(
    val subscriptionOffer: SubscriptionOffer,
    val name: String,
    val priceWithPeriod: String?,
    val priceWithTrialAndPeriod: String?,
    val isSelected: Boolean,
)
