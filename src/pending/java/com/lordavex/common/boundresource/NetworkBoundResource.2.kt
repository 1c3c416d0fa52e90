package com.lordavex.common.boundresource

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Design pattern for clean architecture, realize data synchronization between local database
 * and data from backend. Used to build Repository, which loads local data as Flow first,
 * then loads data from server by api call. Return data as flow.
 *
 * @param queryLocal get flow from data :
 *                     {
 *                       queryLocal = { databaseDao.getData() },
 *                       fetchRemote = { api.getData() },
 *                       saveRemoteResultToLocal = { response -> databaseDao.insert(response)}
 *                     }
 *
 * @param saveRemoteResultToLocal save api response to DB.
 * @param fetchRemote make api call.
 * @param shouldFetchRemote optional param for cache control, override if it is necessary.
 *
 * @return Flow<Resourcer<ResultType>>, use Resourcer for handle Loading, Success, Error states.
 */
fun <ResultType, RequestType> networkBoundResource(
    queryLocal: () -> Flow<ResultType>,
    fetchRemote: suspend () -> RequestType,
    saveRemoteResultToLocal: suspend (RequestType) -> Unit,
    shouldFetchRemote: (ResultType) -> Boolean = { true }
): Flow<Resourcer<ResultType>> = flow {
    // Load first data which saved in local database
    val localData = queryLocal().first()

    // If data need from remote server ( condition "shouldFetchRemote")
    val flow = if (shouldFetchRemote(localData)) {
        // Consumers get the cached snapshot while the network call runs; no Loading is emitted
        // when the fetch is skipped.
        emit(Resourcer.Loading(localData)) // emit Loading state with local data
        // A failure in either the fetch or the save lands in the catch, and the error is paired
        // with whatever local data exists then.
        try {
            // Fetch data by API call from remote server
            val fetchedData = fetchRemote()
            // Save data to local database.
            saveRemoteResultToLocal(fetchedData)
            // Return this data by flow.
            queryLocal().map { Resourcer.Success(data = it) }
        } catch (throwable: Throwable) {
            // On API errors return the error together with the local data.
            queryLocal().map { Resourcer.Error(error = throwable, data = it) }
        }
    } else {
        // Otherwise just return data as a Flow from source function.
        queryLocal().map { Resourcer.Success(data = it) }
    }

    // Collects queryLocal again, so later database changes keep being emitted and the result
    // completes only if that flow does.
    emitAll(flow)
}

/**
 * Realize data synchronization between local database and data from backend.
 * Used to build Repository, which loads local data as Flow first, then loads data from server
 * by api call. Return data as flow.
 *
 * @param queryLocal get flow from data :
 *                     {
 *                       queryLocal = { databaseDao.getData() },
 *                       fetchRemote = { api.getData() },
 *                       persistRemote = { response -> databaseDao.insert(response)}
 *                     }
 *
 * @param persistRemote save api response to DB.
 * @param fetchRemote make api call.
 * @param maxRetries how many times to retry the api call.
 * @param retryDelay delay between api calls.
 * @param shouldFetchRemote optional param for cache control, override if it is necessary.
 *
 * @return Flow<Resulter<ResultType>>, use Resulter for handle Success, Error states.
 */
fun <ResultType, RequestType> networkBoundResult(
    maxRetries: Int = 3,
    retryDelay: Long = 1000,
    queryLocal: () -> Flow<ResultType>,
    fetchRemote: suspend () -> RequestType,
    persistRemote: suspend (RequestType) -> Unit,
    shouldFetchRemote: (ResultType) -> Boolean = { true }
): Flow<Resulter<ResultType>> = flow {
    // Load first data which saved in local database
    val localData = queryLocal().first()

    if (shouldFetchRemote(localData)) {
        // Only fetchRemote is retried; a failing persistRemote goes straight to the catch.
        try {
            // Fetch data by API call from remote server
            val fetchedData = retryWithDelay(
                attempts = maxRetries,
                delayMillis = retryDelay,
                block = { fetchRemote() }
            )

            // Save data to local database.
            persistRemote(fetchedData)
        } catch (throwable: Throwable) {
            // Carries the snapshot read before fetching, and the Success emissions below still
            // follow it.
            emit(Resulter.Error(error = throwable, data = localData))
        }
    }

    // Return this data by flow.
    emitAll(queryLocal().map { Resulter.Success(data = it) })
}

/**
 * Just simple retry function, use replace it by retry library.
 */
suspend fun <T> retryWithDelay(
    attempts: Int,
    delayMillis: Long = 1000L,
    block: suspend () -> T
): T {
    // Counts retries, not calls: attempts = 3 allows up to 4 calls, and 0 or a negative value
    // allows exactly one.
    var currentAttempt = 0L
    while (true) {
        try {
            return block()
        } catch (e: Exception) {
            // Define which exceptions are retryable
            if (currentAttempt >= attempts || e is CancellationException) {
                // Cancellation is rethrown at once so a cancelled coroutine is never retried.
                // Throwables that are not Exceptions are not caught and also propagate on the
                // first failure.
                throw e
            }
            // The delay runs only between calls, never after the last failure.
            currentAttempt++
            delay(delayMillis)
        }
    }
}
