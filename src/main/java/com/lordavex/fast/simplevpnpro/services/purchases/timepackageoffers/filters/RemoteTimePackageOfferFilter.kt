/*
 * Pairs a tag with a product id, as one entry of the JSON list read from remote config.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.filters

data class RemoteTimePackageOfferFilter(
    val tag: String,
    val productId: String,
)
