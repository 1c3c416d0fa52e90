/*
 * Groups every fixed offer with the single flexible offer, and marks which offer is selected and
 * which is the profitable one.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst

import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer

internal data class PackagesData(
    val fixeds: List<OfferData.Fixed>,
    val flexible: OfferData.Flexible,
    val selectedOffer: TimePackageOffer,
    val profitableOffer: TimePackageOffer,
)
