/*
 * Pairs a user flow name with its base offer and optional discount offer.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters

data class TargetFilter(
    val userFlow: String,
    val baseOffer: OfferFilter,
    val discountOffer: OfferFilter?,
)
