/*
 * Defines local storage for allowed offers as a suspend write of a whole list and a flow that
 * reads the stored list back.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource

import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.AllowedOffer
import kotlinx.coroutines.flow.Flow

interface AllowedOffersLocalSource {

    suspend fun saveData(allowedOffers: List<AllowedOffer>)

    val data: Flow<List<AllowedOffer>>

}
