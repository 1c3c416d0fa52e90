/*
 * Selects time package offers by product id only; the companion extension converts remote filters
 * by copying each product id.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing

import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.filters.RemoteTimePackageOfferFilter

data class TimePackageOfferFilter(
    val productId: String,
) {
    companion object {
        val List<RemoteTimePackageOfferFilter>.asFilters: List<TimePackageOfferFilter> get() = map {
            TimePackageOfferFilter(productId = it.productId)
        }
    }
}
