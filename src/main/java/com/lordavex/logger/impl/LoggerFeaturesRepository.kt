/*
 * Exposes the ENABLE_LOGS remote-config boolean as a StateFlow that starts as false and follows
 * each config emission. The init block starts a collector that runs for as long as coroutineScope
 * does. That collector keeps the upstream subscribed, so enableLogRFlow.value stays current for
 * readers that only read value and never collect.
 */
package com.lordavex.logger.impl

import com.lordavex.common.ConfigKeys
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.remote_config.api.RemoteConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class LoggerFeaturesRepository(
    configRepository: RemoteConfigRepository,
    coroutineScope: CoroutineScope,
    @param:DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) {
    val enableLogRFlow = configRepository.remoteConfigFlow
        .map { it.getBoolean(ConfigKeys.ENABLE_LOGS.key) }
        .stateIn(
            scope = coroutineScope + defaultDispatcher,
            started = SharingStarted.WhileSubscribed(5000), // keep the upstream active for 5s after the last subscriber disappears
            false,
        )

    init {
        coroutineScope.launch(defaultDispatcher) {
            enableLogRFlow.collect()
        }
    }
}
