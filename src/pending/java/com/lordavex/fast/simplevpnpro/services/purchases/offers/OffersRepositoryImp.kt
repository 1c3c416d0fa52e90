/*
 * Loads offers with retries, preferring a local cache and falling back to a remote source when the
 * cache is empty or stale. getDataFlow runs one attempt: it reads the cache, may fetch and save
 * remote data, then streams the local source. getDataFlowInMultipleAttempts repeats that attempt,
 * sorts offers by duration and emits errors only once attempts are exhausted. The cache is the
 * shared state: remote results reach callers only after being saved locally.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.services.purchases.BillingNotAvailable
import com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.OffersLocalSource
import com.lordavex.fast.simplevpnpro.services.purchases.offers.remotesource.OffersRemoteSource
import ea.c_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import pa.K_2
import java.util.concurrent.CancellationException

class OffersRepositoryImp(
    private val logService: LogService,
    private val localDataSource: OffersLocalSource,
    private val remoteDataSource: OffersRemoteSource,
    private val cacheExpirationTime: Long,
    private val remoteDataTimeout: Long,
    private val initAttempts: Int,
    private val timeBetweenInitAttempts: Long,
) : OffersRepository {

    /**
     * Defaults are a 10 second cache lifetime, a 60 second remote timeout, 6 attempts and a 1
     * second pause between attempts.
     */
    constructor(
        logService: LogService,
        localDataSource: OffersLocalSource,
        remoteDataSource: OffersRemoteSource,
    ) : this(
        logService,
        localDataSource,
        remoteDataSource,
        10.secondsToMillis(),
        60.secondsToMillis(),
        6,
        1.secondsToMillis(),
    )

    private val classTag = getClassNameTag()

    override fun getOffers(): Flow<Resourcer<List<Offer>>> =
        c_2.K(getDataFlowInMultipleAttempts())

    // Retries loading until a success arrives or the attempts run out.
    private fun getDataFlowInMultipleAttempts(): Flow<Resourcer<List<Offer>>> = flow {
        var attemptsLeft = initAttempts
        try {
            while (attemptsLeft > 0) {
                c_2.Q(getDataFlow()).collect { dataRes ->
                    when {
                        dataRes.isLoading() -> {
                            emit(Resourcer.Loading(sortByDuration(dataRes.data)))
                        }

                        dataRes.isSuccess() -> {
                            emit(Resourcer.Success(sortByDuration(dataRes.data)))
                            attemptsLeft = 0
                        }

                        // This case must come before the plain isError case, or the final failure
                        // would only be logged. With 6 attempts, errors on attempts 1 to 5 are
                        // logged and dropped, and the error on attempt 6 is emitted.
                        isFailAndLastAttempt(attemptsLeft, dataRes) -> {
                            logService.logError(
                                "isFailAndLastAttempt $classTag",
                                dataRes.error,
                            )
                            // The error is passed on as received, so any cached data inside it is
                            // not sorted.
                            emit(dataRes)
                        }

                        dataRes.isError() -> {
                            logService.logError(
                                "isFailAndNotLastAttempt $classTag",
                                dataRes.error,
                            )
                        }
                    }
                }
                // After a success, attemptsLeft becomes -1 here, so the loop ends without a delay.
                attemptsLeft--
                if (attemptsLeft > 0) delay(timeBetweenInitAttempts)
            }
        } catch (ignore: CancellationException) {
        } catch (error: Throwable) {
            logService.logError(
                "getDataFlowInMultipleAttempts $classTag",
                error
            )
            emit(Resourcer.Error(error))
        }
    }.flowOn(K_2.c)

    private fun isFailAndLastAttempt(
        attemptsLeft: Int,
        dataRes: Resourcer<List<Offer>>
    ) = attemptsLeft == 1 && dataRes.isError()

    private fun getDataFlow(): Flow<Resourcer<List<Offer>>> = flow {
        val cachedData = localDataSource.getData().first()
        // Only the first cached value is inspected to choose between the cache path and the remote
        // path.
        val resultFlow: Flow<Resourcer<List<Offer>>> = if (!isEmptyOrOutdated(cachedData)) {
            localDataSource.getData().map(Resourcer::Success)
        } else {
            // Stale or empty cached data is emitted while the remote request runs.
            emit(Resourcer.Loading(cachedData))
            try {
                val dataFlow = remoteDataSource.getData()
                // A timeout throws here and is caught below, producing an Error carrying the
                // cached data.
                val remoteDataRes = withTimeout(remoteDataTimeout) {
                    dataFlow.filter { !it.isLoading() }.firstOrNull()
                }
                when {
                    // Null means the remote flow finished without emitting a non-loading result.
                    remoteDataRes == null -> throw BillingNotAvailable()
                    remoteDataRes.isError() -> throw remoteDataRes.asError().error
                    else -> localDataSource.saveData(remoteDataRes.asSuccess().data)
                }
                // Remote data reaches the caller through the local source after saveData, not
                // directly.
                localDataSource.getData().map(Resourcer::Success)
            } catch (e: Throwable) {
                localDataSource.getData().map { Resourcer.Error(e, it) }
            }
        }
        emitAll(resultFlow)
    }

    private fun isEmptyOrOutdated(data: List<Offer>) = try {
        if (data.isEmpty()) {
            true
        } else {
            val lastOfferInfo = data.first()
            // Only the first offer's timestamp decides staleness. With the 10 second default, a
            // timestamp 15000 ms old gives 10000 < 15000, so the cache is treated as outdated.
            cacheExpirationTime < (currentTimeMillis() - lastOfferInfo.timestamp)
        }
    } catch (e: Exception) {
        // Any failure while checking is treated as outdated, which forces a remote fetch.
        true
    }

    /**
     * A null list becomes an empty list.
     */
    private fun sortByDuration(data: List<Offer>?) =
        data?.sortedBy { it.durationInMillis() } ?: emptyList()
}
