/*
 * Declares how the local copy of the purchase offers list is saved and read back.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource

import com.lordavex.fast.simplevpnpro.services.purchases.offers.Offer
import kotlinx.coroutines.flow.Flow

interface OffersLocalSource {

    suspend fun saveData(offers: List<Offer>)

    fun getData(): Flow<List<Offer>>
}
