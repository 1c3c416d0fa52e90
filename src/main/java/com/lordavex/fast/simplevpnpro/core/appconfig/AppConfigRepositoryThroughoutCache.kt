/*
 * Keeps an app config in a local cache fed from a remote source and exposes it as one shared flow.
 * On construction, a coroutine copies every remote value into the local source, while readers of
 * getAppConfig see only successful cached values, or a default if none arrives within two seconds.
 * The shared flow replays the latest config to new subscribers and stops its upstream five seconds
 * after the last one leaves.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig

import com.lordavex.common.getClassNameTag
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.AppConfigLocalSource
import com.lordavex.fast.simplevpnpro.core.appconfig.remotesource.AppConfigRemoteSource
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

internal class AppConfigRepositoryThroughoutCache(
    remoteSource: AppConfigRemoteSource,
    localSource: AppConfigLocalSource,
    @SupervisorScope supervisorScope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    logService: LogService,
) : AppConfigRepository {

    companion object {
        /**
         * Two seconds, expressed in milliseconds for withTimeoutOrNull.
         */
        private val SUCCESS_CACHE_AWAIT_TIMEOUT: Long = 2.secondsToMillis()
    }

    private val tag: String = this.getClassNameTag()

    // Emits the cached config (or a default one if none arrives in time), then follows the cache.
    private val appConfig: SharedFlow<AppConfig> = flow {
        // Non-success cache results are dropped, so a cache that only fails delays the first
        // emission until the timeout.
        val successCacheFlow: Flow<AppConfig> = localSource.getData()
            .filter { it.isSuccess }
            .map { it.asSuccess().data }

        (withTimeoutOrNull(SUCCESS_CACHE_AWAIT_TIMEOUT) { successCacheFlow.first() }
            ?: run {
                val defaultConfig = AppConfig.createDefaultConfig()
                // Runs on each fresh start of the upstream flow, so it can log again after an idle
                // restart.
                logService.analyticLog(tag, "usedDefaultAppConfig")
                defaultConfig
            }
            ).also { emit(it) }

        // Collecting the cache again may repeat the value just emitted; distinctUntilChanged below
        // drops such consecutive duplicates.
        emitAll(successCacheFlow)
    }
        .distinctUntilChanged()
        .shareIn(
            scope = supervisorScope + ioDispatcher,
            started = SharingStarted.WhileSubscribed(5000),
            replay = 1,
        )

    override fun getAppConfig(): SharedFlow<AppConfig> = appConfig

    init {
        // This sync runs for the scope's lifetime whether or not anyone subscribes, and any error
        // from the remote or save calls ends it after being logged.
        supervisorScope.launch(ioDispatcher + CoroutineExceptionHandler { _, throwable ->
            logService.logError(tag, throwable)
        }) {
            remoteSource.getData()
                .collect { localSource.saveData(it) }
        }
    }
}
