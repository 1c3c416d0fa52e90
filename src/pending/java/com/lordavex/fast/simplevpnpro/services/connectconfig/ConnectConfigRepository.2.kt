package com.lordavex.fast.simplevpnpro.services.connectconfig

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * External wins over local, and only local stays observed after the decision.
 */
fun <ResultType, RequestType> networkTripleBoundResource(
    queryExternal: () -> Flow<ResultType>,
    queryLocal: () -> Flow<ResultType>,
    fetchRemote: suspend () -> RequestType,
    saveRemoteResultToLocal: suspend (RequestType) -> Unit,
    shouldFetchRemote: (ResultType) -> Boolean = { true },
    shouldUseExternal: (ResultType) -> Boolean = { true }
): Flow<Resourcer<ResultType>> = flow {
    val external = queryExternal().first()
    // When used, the flow ends after this single Loading; local and remote are never read.
    if (shouldUseExternal(external)) {
        emit(Resourcer.Loading(external))
        return@flow
    }

    val local = queryLocal().first()
    if (!shouldFetchRemote(local)) {
        emitAll(queryLocal().map { Resourcer.Success(it) })
        return@flow
    }

    emit(Resourcer.Loading(local))

    // On any failure while refreshing, the local data is emitted as an error carrying the cause
    val result = try {
        val remote = fetchRemote()
        saveRemoteResultToLocal(remote)
        // Local is read again after saving, so the stored remote result is what gets emitted.
        queryLocal().map { Resourcer.Success(it) }
    } catch (e: Throwable) {
        queryLocal().map { Resourcer.Error(e, it) }
    }

    emitAll(result)
}
