package com.lordavex.api_url

import com.google.gson.Gson
import com.lordavex.common.app_sp_int.BaseServiceMediator
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.app_sp_int.GlobalConstMediator
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.premium_status.PremiumStatusRepository
import com.lordavex.remote_config.api.RemoteConfig
import com.lordavex.remote_config.api.RemoteConfigRepository
import java.net.InetAddress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

/**
 * The backend hosts the app may use, read from remote config: one list for the API, one for the
 * event logger, and fallback addresses for when DNS fails.
 *
 * A config value is ApiData as JSON; a value in the hidden form goes through [BaseServiceMediator]
 * first. Premium users get the premium list when the config has one. A device that [DSelector]
 * rejects gets no API hosts.
 */
class ApiUrlProvider(
    configRepo: RemoteConfigRepository,
    premiumRepo: PremiumStatusRepository,
    private val selector: DSelector,
    coroutineScope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val gson: Gson,
    private val globalConstMediator: GlobalConstMediator,
    private val baseService: BaseServiceMediator,
    private val buildInfo: BuildInfo,
) {
    /**
     * Hosts with their headers and forced addresses, and the certificates to pin for them.
     */
    data class ApiData(
        val hosts: List<Host>? = emptyList(),
        val certificates: List<String>? = emptyList(),
    )

    private val scope = coroutineScope + ioDispatcher

    private val config: Flow<RemoteConfig> = configRepo.remoteConfigFlow

    val urlDataCommon: Flow<List<UrlData>> =
        combine(config, premiumRepo.hasPurchasedPremium) { config, premium ->
            val rejected = selector.shouldRejected(config.getString(KEY_REJECT_PATTERN))
            when {
                rejected -> emptyList()
                premium -> readUrlData(config, KEY_API_DATA_PREMIUM).ifEmpty { readUrlData(config, KEY_API_DATA) }
                else -> readUrlData(config, KEY_API_DATA)
            }
        }.distinctUntilChanged()
            .shareIn(scope, SharingStarted.WhileSubscribed(5_000), 1)

    val urlDataLogger: Flow<List<UrlData>> = config
        .map { readUrlData(it, KEY_API_DATA_LOGGER) }
        .distinctUntilChanged()
        .shareIn(scope, SharingStarted.WhileSubscribed(5_000), 1)

    /**
     * Only literal IP addresses count, so building the list never asks DNS.
     */
    val resolvedIPs: Flow<List<InetAddress>> = config
        .map { readIps(it.getString(KEY_API_IPS)) }
        .distinctUntilChanged()
        .shareIn(scope, SharingStarted.WhileSubscribed(5_000), 1)

    private fun readUrlData(config: RemoteConfig, key: String): List<UrlData> {
        val data = readApiData(config.getString(key)) ?: return emptyList()
        val certificates = data.certificates.orEmpty()
        return data.hosts.orEmpty()
            .filter { it.url.isNotBlank() }
            .map { host ->
                UrlData(
                    Host(host.url, host.forcedIps.orEmptyList(), host.headers.orEmptyMap()),
                    certificates,
                )
            }
    }

    private fun readApiData(value: String): ApiData? {
        if (value.isBlank()) return null
        return runCatching {
            val json = if (value.trimStart().startsWith("{")) value
            else baseService.prepare(value, buildInfo.applicationId, globalConstMediator.caBytes)
            gson.fromJson(json, ApiData::class.java)
        }.getOrNull()
    }

    private fun readIps(value: String): List<InetAddress> = runCatching {
        gson.fromJson(value, Array<String>::class.java).orEmpty()
            .map { it.trim() }
            .filter { IP_LITERAL.matches(it) }
            .map { InetAddress.getByName(it) }
    }.getOrDefault(emptyList())

    // Gson fills absent fields with null whatever Kotlin declares.
    @Suppress("USELESS_ELVIS")
    private fun List<String>?.orEmptyList(): List<String> = this ?: emptyList()

    @Suppress("USELESS_ELVIS")
    private fun Map<String, String>?.orEmptyMap(): Map<String, String> = this ?: emptyMap()

    companion object {
        const val KEY_API_DATA = "api_data"
        const val KEY_API_DATA_PREMIUM = "api_data_premium"
        const val KEY_API_DATA_LOGGER = "api_data_logger"
        const val KEY_API_IPS = "api_ips"
        const val KEY_REJECT_PATTERN = "d_reject_pattern"

        private val IP_LITERAL = Regex("^(\\d{1,3}(\\.\\d{1,3}){3}|[0-9a-fA-F:]+:[0-9a-fA-F:.]*)$")
    }
}
