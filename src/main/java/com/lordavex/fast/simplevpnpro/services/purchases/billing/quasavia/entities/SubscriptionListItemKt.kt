/*
 * Matches a count plus a singular or plural unit for toOfferDuration.
 */
@file:JvmName("SubscriptionListItemKt")

package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

internal val regEx = "^(\\d+)\\s*(year|month|week|day)s?$".toRegex()
