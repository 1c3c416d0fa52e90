/*
 * Flattens parsed remote filters into billing filters. Each target contributes its base offer and,
 * if present, its discount offer, and each offer yields up to two entries.
 */
@file:JvmName("RemoteSubscriptionOfferFilterKt")

package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters

import com.lordavex.fast.simplevpnpro.services.purchases.billing.SubscriptionOfferFilter

val List<RemoteSubscriptionOfferFilter>.asBillingFilters: List<SubscriptionOfferFilter>
    get() {
        // distinct drops repeats across tags and targets, using the equality of
        // SubscriptionOfferFilter.
        return flatMap { remoteOffer ->
            remoteOffer.targets
                .flatMap { target ->
                    target.baseOffer.asFilters +
                        (target.discountOffer?.asFilters ?: emptyList())
                }
        }.distinct()
    }

/**
 * For example, id "p1", idTrial "" and offerId null give one filter ("p1", ""), because the blank
 * trial id is removed.
 */
private val OfferFilter.asFilters: List<SubscriptionOfferFilter>
    get() = listOf(
        SubscriptionOfferFilter(id, offerId.orEmpty()),
        SubscriptionOfferFilter(idTrial, offerId.orEmpty()),
    ).filter { it.productId.isNotBlank() }
