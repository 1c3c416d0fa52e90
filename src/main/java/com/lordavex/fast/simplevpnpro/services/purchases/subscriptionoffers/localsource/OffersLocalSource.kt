/*
 * Keeps a local copy of subscription offers: offersFlow streams stored rows converted back to
 * SubscriptionOffer, and saveData replaces the stored set, with both running on ioDispatcher.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource

import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class OffersLocalSource(
    private val subscriptionOfferDao: SubscriptionOfferDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Room re-emits this query whenever the Offers table changes, so collectors see each saveData
     * result.
     */
    val offersFlow = subscriptionOfferDao
        .loadAll()
        .map { data ->
            data.map {
                it.toSubscriptionOffer()
            }
        }
        .flowOn(ioDispatcher)

    suspend fun saveData(
        subscriptionOffers: List<SubscriptionOffer>,
        userHasEverSubscribed: Boolean,
    ) {
        withContext(ioDispatcher) {
            // Clearing first leaves only the new list stored, and an empty list empties the table.
            subscriptionOfferDao.deleteAll()
            subscriptionOfferDao.saveAll(
                offers = subscriptionOffers.map {
                    // Every row gets the same userHasEverSubscribed flag.
                    SubscriptionOfferDbEntity.fromSubscriptionOffer(
                        subscriptionOffer = it,
                        userHasEverSubscribed = userHasEverSubscribed
                    )
                }
            )
        }
    }
}
