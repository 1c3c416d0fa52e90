package com.lordavex.fast.simplevpnpro.core.featuretoggles

import com.lordavex.common.getClassNameTag
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.FeatureTogglesLocalSource
import com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource.FeatureTogglesRemoteSource
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

internal class FeatureTogglesRepositoryThroughoutCache(
    private val logService: LogService,
    private val localSource: FeatureTogglesLocalSource,
    private val remoteSource: FeatureTogglesRemoteSource,
    @SupervisorScope supervisorScope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
) : FeatureTogglesRepository {

    private val tag = getClassNameTag()

    // If the cache holds a non-empty successful response, that response is provided,
    // otherwise the first response from the remote source is provided.
    // If neither arrives within the timeout, an empty list is provided.
    // The flow is hot and replays the last received value.
    // The sharing is started only when there is at least one subscriber.
    override val featureToggles: Flow<List<FeatureToggle>> = flow {

        // Non-success cache states are skipped, so they never reach subscribers.
        val successCacheFlow = localSource.data
            .filter { it.isSuccess }
            .map { it.asSuccess().data }

        // A timeout yields null, so subscribers get an empty list instead of waiting on a slow
        // cache or remote source.
        val successDataFromCache = withTimeoutOrNull(SUCCESS_CACHE_AWAIT_TIMEOUT) {
            successCacheFlow.first()
                .ifEmpty {
                    remoteSource.data.first()
                }
        }

        emit(successDataFromCache ?: listOf())
        // Keeps following later cache updates. The list just emitted is dropped by
        // distinctUntilChanged below.
        emitAll(successCacheFlow)

    }.distinctUntilChanged().shareIn(
        scope = supervisorScope + ioDispatcher,
        started = SharingStarted.WhileSubscribed(5000),
        replay = 1,
    )

    init {
        // Runs for the life of supervisorScope, apart from subscribers. It writes every remote
        // result into the cache, which successCacheFlow then picks up. Errors are logged and not
        // rethrown.
        supervisorScope.launch(
            ioDispatcher + CoroutineExceptionHandler { _, error -> logService.logError(tag, error) }
        ) {
            remoteSource.data
                .collect { localSource.saveData(it) }
        }
    }

    companion object {
        private val SUCCESS_CACHE_AWAIT_TIMEOUT = 2.secondsToMillis()
    }
}
