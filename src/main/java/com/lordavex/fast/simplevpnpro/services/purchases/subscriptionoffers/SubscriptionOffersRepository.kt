/*
 * Publishes subscription offers, refetching them whenever the ever-subscribed status changes. It
 * reads the local cache and refreshes it from the remote source if the cache is empty, was saved
 * for the other status, or is more than three hours old. The remote call goes through
 * retryWithDelay and a bounded wait. Its result is saved locally, and a failure emits an error
 * that carries the cached list. The public flow starts with Loading, then filters the offers and
 * sorts them by duration.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.boundresource.Resulter
import com.lordavex.common.boundresource.retryWithDelay
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.hoursToMillis
import com.lordavex.common.isRussia
import com.lordavex.fast.simplevpnpro.services.purchases.OfferAwaitTimeoutException
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.OffersLocalSource
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource.SubscriptionOffersRemoteSource
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class SubscriptionOffersRepository(
    private val local: OffersLocalSource,
    private val remote: SubscriptionOffersRemoteSource,
    premiumStatusRepo: PremiumStatusRepository,
) {
    /**
     * Added to the first cached offer's timestamp to decide staleness.
     */
    private val cacheExpirationTime = hoursToMillis(3)

    private val remoteDataTimeout: Duration = 3.seconds

    /**
     * Passed with the one-second gap below to retryWithDelay around the remote flow.
     */
    private val initAttempts = 6

    private val timeBetweenInitAttempts: Long = 1.seconds.inWholeMilliseconds

    /**
     * flatMapLatest drops an in-progress fetch when the status changes, and distinctUntilChanged
     * suppresses repeated equal states.
     */
    val offers: Flow<Resourcer<List<SubscriptionOffer>>> =
        premiumStatusRepo.hasEverSubscribed
            .flatMapLatest { fetchOffersFlow(it) }
            .map { result ->
                result.toResourcer().map { offers ->
                    // In Russia, users who have subscribed before get no trial or phased offers
                    offers.filterNot { offer ->
                        isRussia() && offer.userHasEverSubscribed == true && (offer.hasTrial() || offer.hasPhases)
                    }.let(::sortByDuration)
                }
            }
            .onStart { emit(Resourcer.Loading()) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)

    private fun fetchOffersFlow(userHasEverSubscribed: Boolean): Flow<Resulter<List<SubscriptionOffer>>> =
        flow {
            val localData = local.offersFlow.first()
            val offer = localData.firstOrNull()
            // Only the first cached offer is checked, so a status flip from false to true forces a
            // reload even with fresh data.
            val needLoadData = offer == null ||
                    offer.userHasEverSubscribed != userHasEverSubscribed ||
                    isEmptyOrOutdated(localData)

            if (needLoadData) {
                try {
                    val resultFlow = retryWithDelay(initAttempts, timeBetweenInitAttempts) {
                        remote.offersFlow
                    }
                    // A null comes from a timeout or from a flow that completes without emitting,
                    // and both become OfferAwaitTimeoutException.
                    val result = withTimeoutOrNull(remoteDataTimeout) {
                        resultFlow.firstOrNull()
                    } ?: throw OfferAwaitTimeoutException()

                    if (result.isError) throw result.getAsError()

                    local.saveData(
                        result.getAsSuccess()!!,
                        userHasEverSubscribed,
                    )
                } catch (err: Throwable) {
                    // The flow does not stop here, so collectors get this Error followed by
                    // Success values from the local cache.
                    emit(Resulter.Error(err, localData))
                }
            }
            // Emits the current cache, including freshly saved data, and then any later local
            // changes.
            emitAll(local.offersFlow.map { Resulter.Success(it) })
        }

    private fun isEmptyOrOutdated(data: List<SubscriptionOffer>): Boolean {
        return try {
            if (data.isEmpty()) return true
            val offer = data.first()

            // A timestamp saved at 10:00 expires at 13:00, so a check at 13:00:01 forces a reload.
            val expirationTime = offer.timestamp + cacheExpirationTime

            val needUpdate = currentTimeMillis() > expirationTime

            needUpdate
        } catch (e: Exception) {
            // Any failure while reading the timestamp is treated as outdated, which forces a
            // refetch.
            true
        }
    }

    /**
     * Ascending order, so the shortest duration comes first.
     */
    private fun sortByDuration(data: List<SubscriptionOffer>) = data.sortedBy { it.durationInMillis() }
}
