/*
 * Keeps offers in Room through OfferDao, with saves run on the injected IO dispatcher. saveData
 * replaces the whole stored list, and getData hands back the stored list as a one-shot flow.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.room

import com.lordavex.fast.simplevpnpro.services.purchases.offers.Offer
import com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.OffersLocalSource
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class RoomOffersLocalSource(
     private val offerDao: OfferDao,
     @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : OffersLocalSource {

     override fun getData(): Flow<List<Offer>> {
          // The table is read once, when getData is called. The flow then emits that single list
          // and completes, so it does not see later saves.
          val offers = offerDao.loadAll().map(OfferDbEntity::toOffer)
          return flowOf(offers).flowOn(ioDispatcher)
     }

     override suspend fun saveData(offers: List<Offer>) {
          withContext(ioDispatcher) {
               // Clearing first leaves only the new list. fromOffer gives every entity id 0, so
               // REPLACE never matches an old row, and without this delete old rows would pile up.
               offerDao.deleteAll()

               val offerEntities: List<OfferDbEntity> =
                    offers.map(OfferDbEntity.Companion::fromOffer)
               offerDao.saveAll(offerEntities)
          }
     }
}
