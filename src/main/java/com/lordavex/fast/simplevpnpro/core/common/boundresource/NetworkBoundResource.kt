/*
 * Reads one local snapshot and, if shouldFetchRemote accepts it, emits Loading, fetches remotely
 * and saves the result locally. It then streams the local flow wrapped in Resourcer states, so
 * data shown after a refresh always comes from local storage.
 */
package com.lordavex.fast.simplevpnpro.core.common.boundresource

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * With the default shouldFetchRemote, every collection fetches remotely.
 */
inline fun <ResultType : Any, RequestType> networkBoundResource(
    crossinline queryLocal: () -> Flow<ResultType>,
    crossinline fetchRemote: suspend () -> RequestType,
    crossinline saveRemoteResultToLocal: suspend (RequestType) -> Unit,
    crossinline shouldFetchRemote: (ResultType) -> Boolean = { true }
): Flow<Resourcer<ResultType>> = flow {
    // Only the first local value is used to decide whether to fetch.
    val resultFlow = when (val localResult = queryLocal().first()) {
        else -> {
            if (shouldFetchRemote(localResult)) {
                emit(Resourcer.Loading(localResult))

                // A failed fetch or save still serves the local data, paired with the error.
                try {
                    fetchRemote().run {
                        saveRemoteResultToLocal(this)
                    }
                    // The local flow is queried again after saving, so collectors see the stored
                    // remote data.
                    queryLocal().map { Resourcer.Success(it) }
                } catch (throwable: Throwable) {
                    queryLocal().map { Resourcer.Error(throwable, it) }
                }
            } else {
                queryLocal().map { Resourcer.Success(it) }
            }
        }
    }
    // Emits each value of the chosen local flow for as long as that flow runs.
    emitAll(resultFlow)
}
