/*
 * Declares a repository that exposes the allowed offers as a stream of lists.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers

import kotlinx.coroutines.flow.Flow

interface AllowedOffersRepository {

    val allowedOffers: Flow<List<AllowedOffer>>

}
