/*
 * Source contract whose getData stream emits the current list of allowed offers.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.remotesource

import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.AllowedOffer
import kotlinx.coroutines.flow.Flow

interface AllowedOffersRemoteSource {

    fun getData(): Flow<List<AllowedOffer>>

}
