/*
 * Holds one time-package offer in one of two shapes: fixed, with its header and price text ready
 * to show, or flexible, with an hour count and its minimum and maximum hours.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst

import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer

internal sealed interface OfferData {
    /**
     * Both variants expose their offer as plan, so callers can read it without checking which
     * variant it is.
     */
    val plan: TimePackageOffer

    data class Fixed(
        override val plan: TimePackageOffer,
        val amountsHeader: String,
        val priceText: String,
        val sumText: String,
    ) : OfferData

    data class Flexible(
        override val plan: TimePackageOffer,
        val addedHours: Int,
        val priceText: String,
        val sumText: String,
        val minHours: Int,
        val maxHours: Int,
    ) : OfferData
}
