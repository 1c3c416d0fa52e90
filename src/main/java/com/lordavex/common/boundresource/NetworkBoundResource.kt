package com.lordavex.common.boundresource

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.lordavex.common.ApiEmptyResponse
import com.lordavex.common.ApiErrorResponse
import com.lordavex.common.ApiResponse
import com.lordavex.common.ApiSuccessResponse
import com.lordavex.common.AppExecutors
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Must be built on the main thread, since init sets result.value and adds LiveData sources.
 */
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor(
    private val appExecutors: AppExecutors
) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        val dbSource = loadFromDb()
        result.addSource(dbSource) { data ->

            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                result.addSource(dbSource) { newData ->
                    setSuccessFromInit(newData)
                }
            }
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        // Cached rows keep showing as loading while the network call is in flight.
        result.addSource(dbSource) { newData ->
            setLoading(newData)
        }
        result.addSource(apiResponse) { response ->
            onNetworkResponse(apiResponse, dbSource, response)
        }
    }

    private fun setLoading(newData: ResultType?) {
        setValue(Resource.loading(newData))
    }


    private fun onNetworkResponse(
        apiResponse: LiveData<ApiResponse<RequestType>>,
        dbSource: LiveData<ResultType>,
        response: ApiResponse<RequestType>
    ) {
        // Both sources are detached first so late database emissions cannot overwrite the outcome;
        // each branch re-adds what it needs.
        result.removeSource(apiResponse)
        result.removeSource(dbSource)
        when (response) {
            is ApiSuccessResponse -> {

                // The save runs on the disk executor; the reload is posted back because addSource
                // needs the main thread.
                appExecutors.diskIO().execute {
                    saveResponse(response)
                }
            }

            is ApiEmptyResponse -> {
                // Nothing to save, so cached data is reloaded and reported as success.
                appExecutors.mainThread().execute {

                    reloadFromDbAfterEmpty()
                }
            }

            is ApiErrorResponse -> {
                onFetchFailed()
                // The error is reported together with whatever the database currently holds.
                result.addSource(dbSource) { newData ->
                    setError(response, newData)
                }
            }
        }
    }

    private fun saveResponse(response: ApiResponse<RequestType>) {
        // Only reached from the success branch, so this cast holds.
        val itemConverted = processResponse(response as ApiSuccessResponse<RequestType>)
        saveCallResult(itemConverted)
        appExecutors.mainThread().execute {

            reloadFromDb()
        }
    }

    private fun reloadFromDb() {
        // A fresh loadFromDb call, so rows saved just now are read.
        val dbSourceAfterFetch = loadFromDb()
        result.addSource(dbSourceAfterFetch) { newData ->
            setSuccessFromFetch(newData)
        }
    }

    private fun reloadFromDbAfterEmpty() {
        val dbSourceAfterFetch = loadFromDb()
        result.addSource(dbSourceAfterFetch) { newData ->
            setSuccessAfterEmpty(newData)
        }
    }

    private fun setSuccessFromFetch(newData: ResultType?) {
        setValue(Resource.success(newData))
    }

    private fun setSuccessAfterEmpty(newData: ResultType?) {
        setValue(Resource.success(newData))
    }

    private fun setSuccessFromInit(newData: ResultType?) {
        setValue(Resource.success(newData))
    }

    private fun setError(response: ApiResponse<RequestType>, newData: ResultType?) {
        setValue(
            Resource.error(
                Exception((response as ApiErrorResponse<RequestType>).errorMessage),
                newData
            )
        )
    }

    @WorkerThread
    open fun processResponse(response: ApiSuccessResponse<RequestType>): RequestType? {
        return response.body
    }

    @WorkerThread
    abstract fun saveCallResult(item: RequestType?)

    @MainThread
    abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    open fun onFetchFailed() {}

    fun asLiveData(): LiveData<Resource<ResultType>> {
        return result
    }

    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        // Resource is a data class, so an equal value is skipped to avoid a duplicate
        // notification.
        if (result.value != newValue) {
            result.value = newValue
        }
    }
}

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
fun <ResultType : Any, RequestType> networkBoundResource(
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
fun <ResultType : Any, RequestType> networkBoundResult(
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
