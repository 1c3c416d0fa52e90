/*
 * Hands out VPN connection configs for each protocol type and publishes the latest one in
 * lastRequestedConfig. Each public getter first clears that state to null and then sets it to the
 * pair of type and config once a result arrives, so observers see null while a request is pending
 * or after a cached config is deleted. WireGuard goes through networkTripleBoundResource, which
 * picks an externally saved config, then a fresh local copy, then the remote one saved locally.
 * The other getters call the remote source directly.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig

import android.os.Bundle
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.hoursToMillis
import com.lordavex.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ConnectConfigExternalSource
import com.lordavex.fast.simplevpnpro.services.connectconfig.local.ConnectConfigLocalSource
import com.lordavex.fast.simplevpnpro.services.connectconfig.remote.ConnectConfigRemoteSource
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import app.config.ConfigStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ConnectConfigRepository(
    private val remoteSource: ConnectConfigRemoteSource,
    private val localSource: ConnectConfigLocalSource,
    private val externalSource: ConnectConfigExternalSource,
    settingsRepo: ConfigStore,
    premiumRepo: PremiumStatusRepository,
    private val logService: LogService
) {
    private var lastAttempt = LastAttempt(RETRY_TIMEOUT)
    private val isPremiumEnabledFlow = premiumRepo.isPremiumActive

    /**
     * Flow of the stored device token, with an empty string when no value is set; only the
     * adaptive OpenVPN request reads it, taking its current value each time.
     */
    private val authTokenFlow = settingsRepo.getString("subscription_device_token", "")

    /**
     * Null means a request is in flight or a cached config was just deleted; otherwise it holds
     * the type and config of the last completed request.
     */
    private val _lastRequestedConfig = MutableStateFlow<Pair<ConfigType, LocationConfig?>?>(null)
    val lastRequestedConfig = _lastRequestedConfig.asStateFlow()

    /**
     * Turns a non-loading Resourcer into one config: a failure rethrows its error, or a generic
     * exception if none is attached. On success it takes the config from the first entry, so an
     * empty list or a null config also throws.
     */
    private fun extractConfigOrThrowError(res: Resourcer<List<Pair<Number, LocationConfig?>>>): LocationConfig {
        if (!res.isSuccess) throw res.error ?: Exception("Unknown error")
        return res.asSuccess().data.firstOrNull()?.second ?: throw Exception("Got empty location list")
    }

    private suspend fun getConfigSimpleWrapper(
        configType: ConfigType,
        fetchRemote: suspend () -> LocationConfig
    ): LocationConfig {
        // Reset last requested config to null to indicate subscriber that
        // request had been sent but response not yet received
        _lastRequestedConfig.value = null
        // If fetchRemote throws, the state stays null and the exception reaches the caller.
        return fetchRemote()
            .returnEmptyIfEmul()
            .also {
                _lastRequestedConfig.value = configType to it
            }
    }

    private fun isConfigEmptyOrOutdated(
        configs: List<Pair<Number, LocationConfig?>>,
        cashConfigTimeout: Long
    ): Boolean = configs.isEmpty() || configs.isConfigOutdated(cashConfigTimeout)

    private fun List<Pair<Number, LocationConfig?>>.isConfigOutdated(cashConfigTimeout: Long): Boolean {
        // Only the first entry's number is read, as a saved time in milliseconds; saved at T with
        // a 24-hour timeout, it counts as outdated once now passes T + 86,400,000.
        return (currentTimeMillis() > (firstOrNull()?.first?.toLong() ?: 0L) + (cashConfigTimeout))
    }

    private fun logShouldExternal(useExternal: Boolean, configType: ConfigType) {
        if (!useExternal) return
        // Sent only when the external copy is used, tagged with the config type's code.
        logService.analyticLog("ccon_external", Bundle().apply { putString("type", configType.code) })
    }

    private fun logShouldFetch(shouldFetchRemote: Boolean, configType: ConfigType) {
        // Logs ccon_fetch when the remote will be called, otherwise ccon_cash.
        logService.analyticLog(
            "ccon_${if (shouldFetchRemote) "fetch" else "cash"}",
            Bundle().apply { putString("type", configType.code) }
        )
    }

    suspend fun deleteCashedConfig(configType: ConfigType, config: LocationConfig) {
        // Reset last requested config to null to indicate subscriber that
        // we remove cached config
        _lastRequestedConfig.value = null
        // Removes the local copy by config id and type, so the next getWGConfig call for that
        // location finds nothing locally and fetches from the remote.
        localSource.delete(config.id, configType)
    }

    suspend fun getOpenVpnAdaptiveConfig(
        id: Int,
        type: String,
        skipIds: String,
        retryCount: Int,
        ptype: String,
    ): LocationConfig {
        // Reset last requested config to null to indicate subscriber that
        // request had been sent but response not yet received
        _lastRequestedConfig.value = null
        // Suspends until the token flow emits, then sends that token with the request.
        val authToken = authTokenFlow.first()
        return remoteSource.getOpenVpnAdaptiveConfig(
            id, type, skipIds, retryCount, ptype, authToken
        )
            .returnEmptyIfEmul()
            .also {
                _lastRequestedConfig.value = ConfigType.OPENVPN_ADAPTIVE to it
            }
    }

    /**
     * A config saved from outside (a link) for the location comes first; else the local copy while
     * it is younger than CASH_CONFIG_DEFAULT_TIMEOUT; else the backend's, which is kept locally.
     */
    suspend fun getWGConfig(id: Int, type: String, skipIds: String, retryCount: Int): LocationConfig =
        getConfigSimpleWrapper(ConfigType.WIREGUARD) {
            // The first non-loading item is taken, which skips the Loading emitted before a remote
            // fetch; a fetch failure comes back as an Error and is thrown by
            // extractConfigOrThrowError.
            networkTripleBoundResource(
                queryExternal = { externalSource.load(id, ConfigType.WIREGUARD) },
                queryLocal = { localSource.load(id, ConfigType.WIREGUARD) },
                fetchRemote = { remoteSource.getWGConfig(id, type, skipIds, retryCount) },
                saveRemoteResultToLocal = { localSource.save(it, ConfigType.WIREGUARD) },
                shouldFetchRemote = {
                    isConfigEmptyOrOutdated(it, CASH_CONFIG_DEFAULT_TIMEOUT)
                        .also { fetch -> logShouldFetch(fetch, ConfigType.WIREGUARD) }
                },
                shouldUseExternal = {
                    it.isNotEmpty().also { external -> logShouldExternal(external, ConfigType.WIREGUARD) }
                }
            ).first { !it.isLoading }.let(::extractConfigOrThrowError)
        }

    suspend fun getOpenVpnAltTunConfig(id: Int, type: String, retryCount: Int): LocationConfig =
        getConfigSimpleWrapper(ConfigType.OPENVPN_ALT_TUN) {
            remoteSource.getOpenVpnAltTunConfig(id, type, retryCount)
        }

    suspend fun getOpenVpnConfig(id: Int, type: String): LocationConfig =
        getConfigSimpleWrapper(ConfigType.OPENVPN) {
            remoteSource.getOpenVpnConfig(id, type)
        }


    suspend fun getOpenVpnReserveConfig(id: Int, type: String): LocationConfig =
        getConfigSimpleWrapper(ConfigType.OPENVPN_RESERVE) {
            remoteSource.getOpenVpnReserveConfig(id, type)
        }

    suspend fun getSSConfig(id: Int, type: String, skipIds: String): LocationConfig =
        getConfigSimpleWrapper(ConfigType.SHADOWSOCKS) {
            remoteSource.getSSConfig(
                id = id,
                type = type,
                skipIds
            )
        }

    /**
     * Always returns the receiver unchanged.
     */
    private suspend fun LocationConfig.returnEmptyIfEmul(): LocationConfig = when {
        else -> this
    }

    companion object {
        private const val DEFAULT_MAX_RETRY_COUNT_FOR_CASHED_CONF = 1
        private val RETRY_TIMEOUT: Long = minutesToMillis(10)
        /**
         * 24 hours, or 86,400,000 ms, before a cached WireGuard config counts as stale.
         */
        private val CASH_CONFIG_DEFAULT_TIMEOUT: Long = hoursToMillis(24)
    }
}

/**
 * Builds a Flow that picks one of three sources in a fixed order: external, then local, then
 * remote. The predicates get the first value of the external and local queries. The remote is only
 * called when the external data is rejected and shouldFetchRemote accepts the local data.
 */
fun <ResultType : Any, RequestType> networkTripleBoundResource(
    queryExternal: () -> Flow<ResultType>,
    queryLocal: () -> Flow<ResultType>,
    fetchRemote: suspend () -> RequestType,
    saveRemoteResultToLocal: suspend (RequestType) -> Unit,
    shouldFetchRemote: (ResultType) -> Boolean = { true },
    shouldUseExternal: (ResultType) -> Boolean = { true }
): Flow<Resourcer<ResultType>> = flow {
    val external = queryExternal().first()
    // When used, the flow ends after this single result; local and remote are never read.
    if (shouldUseExternal(external)) {
        emit(Resourcer.Success(external))
        return@flow
    }

    // Read once here to decide; the flows emitted below query the local source again.
    val local = queryLocal().first()
    if (!shouldFetchRemote(local)) {
        // Passes on every later local update, so a collector that does not stop after one item
        // keeps receiving values.
        emitAll(queryLocal().map { Resourcer.Success(it) })
        return@flow
    }

    // The stale local data is still sent with the Loading state, so a collector can show it while
    // the remote call runs.
    emit(Resourcer.Loading(local))

    // On any failure while refreshing, the local data is emitted as an error carrying the cause
    val result = try {
        val remote = fetchRemote()
        saveRemoteResultToLocal(remote)
        // The saved result is read back from the local source, so what is emitted comes from the
        // local store rather than the raw remote value.
        queryLocal().map { Resourcer.Success(it) }
    } catch (e: Throwable) {
        queryLocal().map { Resourcer.Error(e, it) }
    }

    emitAll(result)
}
