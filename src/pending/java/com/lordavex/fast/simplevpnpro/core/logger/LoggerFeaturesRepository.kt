/*
 * Turns remote config updates into a Boolean StateFlow that LogService reads to decide on local
 * Logcat output. Each emission's "config" entry is parsed with Gson into AppConfig and its useLR
 * field read. Any parse failure or missing value gives false.
 */
package com.lordavex.fast.simplevpnpro.core.logger

import com.google.gson.Gson
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.fast.simplevpnpro.services.FirebaseRemoteConfigService
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import q4.e_2

class LoggerFeaturesRepository(
    appConfigRepository: FirebaseRemoteConfigService,
    coroutineScope: CoroutineScope,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) {

    companion object {
        private const val APP_CONFIG_KEY = "config"
    }

    /**
     * Eager sharing starts collecting at construction on the supplied scope's context plus the
     * default dispatcher; readers see false until the first emission.
     */
    val enableLogRFlow: StateFlow<Boolean> = appConfigRepository.remoteConfig.map { remoteConfigContainer ->
        remoteConfigContainer.getAppConfig()?.useLR ?: false
    }.stateIn(
        scope = CoroutineScope(coroutineScope.coroutineContext + defaultDispatcher),
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    /**
     * runCatching turns any exception during lookup or parsing into null.
     */
    private fun e_2.getAppConfig() =
        runCatching { Gson().fromJson(f(APP_CONFIG_KEY), AppConfig::class.java) }.getOrNull()
}
