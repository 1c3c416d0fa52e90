/*
 * Serves time package offers as a flow that emits a loading state and then one result, sorted by
 * duration. timePackagePlans takes the first value of fetchTimePackagesFlow. That flow reads the
 * local cache, refreshes it from the remote source when it is empty or older than three hours, and
 * then streams the cached offers. Failures are logged and the fetch is repeated through
 * retryOrGetLast, with all of this work running on the IO dispatcher.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.boundresource.Resulter
import com.lordavex.common.boundresource.retryWithDelay
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.common.hoursToMillis
import com.lordavex.common.retryOrGetLast
import com.lordavex.fast.simplevpnpro.services.purchases.BillingNotAvailable
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimePackageOfferCache
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource.TimePackagePlanRemoteSource
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

class TimePackageOffersRepository(
    private val logService: LogService,
    private val local: TimePackageOfferCache,
    private val remote: TimePackagePlanRemoteSource,
) {
    private val cacheExpirationTime = hoursToMillis(3)
    private val remoteDataTimeout = 5.seconds
    private val initAttempts = 6
    private val timeBetweenInitAttempts = 1.seconds.inWholeMilliseconds
    private val classTag = getClassNameTag()

    val timePackagePlans = flow<Resourcer<List<TimePackageOffer>>> {
        emit(Resourcer.Loading())

        val offersList = retryOrGetLast(initAttempts, timeBetweenInitAttempts) { attempt ->
            runCatching { fetchTimePackagesFlow.first() }
                .onFailure {
                    // Cancellation is not logged, but runCatching still turns it into the generic
                    // error below.
                    if (it !is CancellationException) {
                        logService.logError(classTag, "fetchTimePackagePlanFlow", it)
                    }
                }
                .getOrDefault(Resulter.Error(Exception("Unknown error")))
                .map { it.sortByDuration() }
        }

        emit(offersList.toResourcer())
    }.distinctUntilChanged().flowOn(Dispatchers.IO)

    // Refreshes the cache from the remote source when it is empty or expired, then streams the cached data.
    private val fetchTimePackagesFlow: Flow<Resulter<List<TimePackageOffer>>> = flow {
        val cache = local.timePackagesFlow.first()

        if (cache.isEmptyOrOutdated()) {
            try {
                val remoteTimePackagesFlow = retryWithDelay(initAttempts, timeBetweenInitAttempts) {
                    remote.timePackagePlansFlow
                }
                // A null result, either from the five-second timeout or from a remote flow that
                // completes empty, is reported as BillingNotAvailable.
                val remoteTimePackagesResult = withTimeoutOrNull(remoteDataTimeout) {
                    remoteTimePackagesFlow.firstOrNull()
                } ?: throw BillingNotAvailable()

                if (remoteTimePackagesResult.isError) {
                    throw remoteTimePackagesResult.getAsError()
                } else {
                    local.saveData(remoteTimePackagesResult.getAsSuccess()!!)
                }
            } catch (e: Throwable) {
                // The error carries the stale cache, and the cached stream is still appended after
                // it.
                emit(Resulter.Error(e, cache))
            }
        }

        emitAll(local.timePackagesFlow.map { Resulter.Success(it) })
    }

    private fun List<TimePackageOffer>.isEmptyOrOutdated(): Boolean {
        return try {
            // Only the first offer's timestamp is checked. If it was saved 4 hours ago, its age of
            // 14,400,000 ms exceeds 10,800,000 ms, so a refresh runs.
            this.isEmpty() || cacheExpirationTime < currentTimeMillis() - this.first().timestamp
        } catch (e: Exception) {
            true
        }
    }

    private fun List<TimePackageOffer>.sortByDuration(): List<TimePackageOffer> {
        return this.sortedBy { it.durationMillis }
    }
}
