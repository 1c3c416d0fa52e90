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
