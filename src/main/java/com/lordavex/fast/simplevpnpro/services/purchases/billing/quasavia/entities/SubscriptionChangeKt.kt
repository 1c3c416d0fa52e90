@file:JvmName("SubscriptionChangeKt")

package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

/**
 * Only the two exact ids map to "year" and "month". Any other id becomes "week", so a new plan
 * needs its own branch.
 */
fun SubscriptionOffer.toSubscriptionChange() =
    SubscriptionChange(this.productId.toSubscriptionChangePeriod())

// Maps a subscription product id to the period name used for plan changes.
private fun String.toSubscriptionChangePeriod(): String =
    when (this) {
        "podpiska_year" -> "year"
        "podpiska_month" -> "month"
        else -> "week"
    }
