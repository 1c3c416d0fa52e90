/*
 * Supplies a fixed fallback list of three allowed offers, one per product id, each with an empty
 * offer id.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers

class DefaultAllowedOffersManager {


    /**
     * Builds new objects on each call, so each timestamp is taken when this method runs.
     */
    fun getDefaultAllowedOffers(): List<AllowedOffer> {
        return listOf(
            AllowedOffer(productId = "podpiska_week", offerId = ""),
            AllowedOffer(productId = "podpiska_mounth", offerId = ""),
            AllowedOffer(productId = "podpiska_year", offerId = ""),
        )
    }

}
