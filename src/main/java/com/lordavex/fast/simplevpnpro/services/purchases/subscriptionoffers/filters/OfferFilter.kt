/*
 * Product ids for one offer, normal and trial, plus an optional offer id.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters

data class OfferFilter(
    val id: String,
    val idTrial: String,
    val offerId: String? = "",
)
