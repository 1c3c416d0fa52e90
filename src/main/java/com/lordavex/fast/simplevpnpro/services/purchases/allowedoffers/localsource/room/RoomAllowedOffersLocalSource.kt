/*
 * Stores allowed offers in Room. Reads stream DAO rows converted to offers, and a save replaces
 * the whole table on the IO dispatcher.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.room

import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.AllowedOffer
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.AllowedOffersLocalSource
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class RoomAllowedOffersLocalSource @Inject constructor(
    private val allowedOffersDao: AllowedOffersDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : AllowedOffersLocalSource {

    /**
     * This is a getter, so each access builds a new mapped flow over a new DAO query.
     */
    override val data: Flow<List<AllowedOffer>>
        get() = allowedOffersDao.loadAll().map { list: List<AllowedOfferDbEntity> ->
            list.map {
                it.toAllowedOffer()
            }
        }

    override suspend fun saveData(allowedOffers: List<AllowedOffer>) {
        // The DAO methods used here are not suspend functions, so they run on the injected IO
        // dispatcher instead of the caller's thread.
        withContext(ioDispatcher) {
            // Clearing first leaves only the given list in the table, with no rows from earlier
            // saves. An empty list leaves the table empty.
            allowedOffersDao.deleteAll()
            allowedOffersDao.saveAll(allowedOffers.map { allowedOffer: AllowedOffer ->
                AllowedOfferDbEntity.fromAllowedOffer(
                    allowedOffer
                )
            })
        }
    }
}
