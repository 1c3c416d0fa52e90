/*
 * Chooses the host settings that Retrofit clients use, keeping one current choice for common
 * traffic and one for logging. Remote config's log flag, the URL provider's host data and its
 * resolved IPs are combined into a shared PackageSet flow, which also passes each emitted set's
 * URLs to the bad-URL repository. getActualSettings returns the cached choice or picks a random
 * host not marked bad, and getNextSettings marks the current host bad and switches. Both suspend
 * until the log flag and URL data have emitted.
 */
package com.lordavex.retrofit_fabric.settings_repo

import com.lordavex.api_url.ApiUrlProvider
import com.lordavex.common.ConfigKeys
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.remote_config.api.RemoteConfigRepository
import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class RetrofitSettingsRepository(
    private val badUrlsRepository: RetrofitBadUrlsRepository,
    coroutineScope: CoroutineScope,
    @IoDispatcher
    ioDispatcher: CoroutineDispatcher,
    urlProvider: ApiUrlProvider,
    configRepo: RemoteConfigRepository
) {
    /**
     * Starts as null so packageSet, through filterNotNull, waits for a real config value; sharing
     * stops five seconds after the last subscriber leaves.
     */
    private val useRl: StateFlow<Boolean?> = configRepo
        .remoteConfigFlow
        .map { it.getBoolean(ConfigKeys.ENABLE_LOGS.key) }
        .distinctUntilChanged()
        .stateIn(
            coroutineScope + ioDispatcher,
            SharingStarted.WhileSubscribed(5_000),
            null
        )

    /**
     * Every host in both lists gets the same resolved IPs and log flag; the replay of one lets
     * first() return the latest set at once.
     */
    private val packageSet: Flow<PackageSet> = urlProvider.run {
        combine(urlDataCommon, urlDataLogger, resolvedIPs, useRl.filterNotNull()) { commonUrlData, loggerUrlData, ips, useRemoteLogs ->
            PackageSet(
                commonSettings = commonUrlData.map { RetrofitSettings(it.host, it.certificatesText, ips, useRemoteLogs) },
                loggerSettings = loggerUrlData.map { RetrofitSettings(it.host, it.certificatesText, ips, useRemoteLogs) }
            )
        }.distinctUntilChanged()
    }.onEach { set ->
        badUrlsRepository.onReceivedUrls(set.retrieveUrls())
    }.shareIn(coroutineScope + ioDispatcher, SharingStarted.WhileSubscribed(5_000), 1)
        .distinctUntilChanged()

    private val actualCommonSettings = MutableStateFlow<RetrofitSettings?>(null)
    private val actualLoggerSettings = MutableStateFlow<RetrofitSettings?>(null)

    private fun getCurrentSettings(forLogger: Boolean) =
        if (forLogger) actualLoggerSettings else actualCommonSettings

    /**
     * Works on a shuffled copy, so each lookup tries hosts in a new random order.
     */
    private suspend fun getSettingsList(forLogger: Boolean): List<RetrofitSettings> =
        packageSet.first().let { set ->
            (when (forLogger) {
                true -> set.loggerSettings
                else -> set.commonSettings
            }).toMutableList().apply { shuffle() }
        }

    /**
     * A cached choice is returned without checking the bad list; otherwise a non-bad host is
     * preferred, a bad one is used if all are bad, and empty lists throw.
     */
    internal suspend fun getActualSettings(forLogger: Boolean = false): RetrofitSettings {
        val currentSettings = getCurrentSettings(forLogger)
        currentSettings.value?.let { return it }
        val list = getSettingsList(forLogger)
        val setBadUrls = badUrlsRepository.badUrlsHashesFlow.first()
        val settings = list.find { it.host.url.hashCode() !in setBadUrls }
            ?: list.firstOrNull()
            ?: throw Exception("No available urls")
        // Using a host clears its bad mark.
        badUrlsRepository.deleteUrl(settings.host.url)
        // Loops until the swap wins, so the write lands even if another coroutine changed the
        // value; the last writer wins.
        while (!currentSettings.compareAndSet(currentSettings.value, settings)) {
        }
        return settings
    }

    /**
     * With hosts A and B, current A and B marked bad, the first search fails and the second picks
     * B; with A alone, A comes back and is still marked bad.
     */
    internal suspend fun getNextSettings(forLogger: Boolean = false): RetrofitSettings {
        val currentSettings = getCurrentSettings(forLogger)
        val currentUrlData = currentSettings.value?.host
        val list = getSettingsList(forLogger)
        val setBadUrls = badUrlsRepository.badUrlsHashesFlow.first()
        // Prefer a good host other than the current one, then any other host, then the first entry
        val settings = list.find { it.host.url.hashCode() !in setBadUrls && it.host != currentUrlData }
            ?: list.find { it.host.url != currentUrlData?.url }
            ?: list.firstOrNull()
            ?: throw Exception("No available next urls")
        currentUrlData?.url?.let { badUrlsRepository.saveAsBad(it) }
        while (!currentSettings.compareAndSet(currentSettings.value, settings)) {
        }
        return settings
    }

    data class PackageSet(
        val commonSettings: List<RetrofitSettings>,
        val loggerSettings: List<RetrofitSettings>
    ) {
        /**
         * Logger URLs come first, and duplicates are kept.
         */
        fun retrieveUrls(): List<String> {
            return loggerSettings.map { it.host.url } + commonSettings.map { it.host.url }
        }
    }
}
