/*
 * Supplies the endpoint groups used for block detection, split into direct and proxy lists and
 * filtered by VPN protocol. Settings come from a JSON value in the remote config, which Gson
 * parses into a state flow, and the constructor collects that flow briefly so it can hold a value
 * early. Each fetch waits up to one second for remote settings and otherwise uses settings built
 * from embedded defaults. parseTarget turns each destination string into a URL, IP-and-port or
 * invalid endpoint.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordavex.common.ConfigKeys
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import com.lordavex.remote_config.api.RemoteConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlin.time.Duration.Companion.seconds

class BlockDetectRepository(
    remoteConfigRepository: RemoteConfigRepository,
    gson: Gson,
    coroutineScope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) {
    /**
     * Built only on first use, which happens only when a fetch gets no remote settings within its
     * timeout.
     */
    private val embeddedDefaults by lazy { createDefaultConfig().toSettings() }

    internal val remoteConfig = remoteConfigRepository
        .remoteConfigFlow
        .map {
            // A missing or malformed JSON value, or a failed conversion, becomes null and
            // mapNotNull drops it, so the state keeps its last good settings and stays null until
            // a valid config arrives. Sharing stops five seconds after the last collector leaves.
            runCatching {
                val configClass = object : TypeToken<BlockDetectConfig>() {}.getType()
                gson.fromJson<BlockDetectConfig>(it.getString(ConfigKeys.BLOCK_DETECT_CONFIG.key), configClass)
            }.getOrNull()
        }.mapNotNull { runCatching { it?.toSettings() }.getOrNull() }
        .stateIn(
            coroutineScope + ioDispatcher,
            SharingStarted.WhileSubscribed(secondsToMillis(5)),
            null,
        )

    init {
        // Warm up the remote config so later lookups do not have to wait for it
        coroutineScope.launch(defaultDispatcher) {
            // Gives up after two seconds. Any value received before then stays in the state flow
            // for later fetches.
            withTimeoutOrNull(2.seconds) {
                remoteConfig.filterNotNull().first()
            }
        }
    }

    private fun BlockDetectConfig.toSettings(): BlockDetectSettings {
        return BlockDetectSettings(
            direct = direct.asTargets(),
            proxy = proxy.asTargets(),
        )
    }

    /**
     * Keeps each group's order and type. Every destination string becomes exactly one Endpoint,
     * and invalid ones are kept as InvalidTarget rather than dropped.
     */
    private fun List<TargetConfig>.asTargets() = map { target ->
        EndpointGroup(
            type = target.type,
            endpoints = target.destinations.map { parseTarget(it) },
            isMandatory = target.isMandatory,
            protocols = target.protocols
        )
    }

    private fun createDefaultConfig(): BlockDetectConfig {
        val xray = VPNCommonService.toProtocolKeyString(ServiceType.xray)
        val byeDPI = VPNCommonService.toProtocolKeyString(ServiceType.byeDPI)
        // Reused below with isMandatory false and the byeDPI protocol, so xray and byeDPI each get
        // their own group with these destinations.
        val telegramm = TargetConfig(
            type = "Telegramm",
            destinations = listOf("", "", "", ""),
            isMandatory = true,
            protocols = listOf(xray)
        )
        return BlockDetectConfig(
            direct =
                listOf(
                    TargetConfig(
                        type = "Yandex",
                        destinations =
                            listOf(""),
                        isMandatory = true,
                        protocols = emptyList()
                    ),
                ),

            proxy = listOf(
                telegramm,

                telegramm.copy(
                    isMandatory = false,
                    protocols = listOf(byeDPI)
                ),

                TargetConfig(
                    type = "Youtube",
                    destinations =
                        listOf("https://www.youtube.com/generate_204"),
                    isMandatory = true,
                    protocols = emptyList()
                ),
            )
        )
    }

    suspend fun fetchDirectEndpointGroup(
        protocol: ServiceType,
    ) = fetchEndpointGroup(protocol, false)

    suspend fun fetchProxyEndpointGroup(
        protocol: ServiceType,
    ) = fetchEndpointGroup(protocol, true)

    private suspend fun fetchEndpointGroup(
        protocol: ServiceType,
        isProxy: Boolean,
    ): List<EndpointGroup> {
        val protocolStr = VPNCommonService.toProtocolKeyString(protocol)
        // Example: with no remote value after one second, an xray proxy fetch gets the first
        // default proxy group plus the one with no protocols. A byeDPI fetch gets the copied group
        // plus that same one.
        val source = withTimeoutOrNull(1.seconds) {
            remoteConfig.filterNotNull().first()
        } ?: embeddedDefaults
        // Groups without protocols apply to every protocol
        return (if (isProxy) source.proxy else source.direct).filter { group ->
            group.protocols.isEmpty() || protocolStr in group.protocols
        }
    }

    private fun isValidIp(ip: String): Boolean {
        val parts = ip.split('.')
        if (parts.size != 4) return false
        // Requires four dot-separated integers, each in 0..255. Any part that is not a number
        // makes the whole function return false.
        return parts.all { part ->
            val value = part.toIntOrNull() ?: return false
            value in 0..255
        }
    }

    private fun parseTarget(input: String): Endpoint {
        val target = input.trim()
        // okhttp's parser only yields http or https URLs, so a bare address falls through to the
        // checks below. The return inside the lambda exits parseTarget directly.
        runCatching {
            target.toHttpUrlOrNull()?.let { return Endpoint.Url(it) }
        }

        if (':' in target) {
            val parts = target.split(':')
            if (parts.size == 2) {
                val ip = parts[0]
                val port = parts[1].toIntOrNull()

                if (isValidIp(ip) && port != null && port in 1..65535) {
                    return Endpoint.IpPort(ip, port)
                }
            }
        }

        if (isValidIp(target)) {
            // A bare IPv4 address with no port defaults to port 443.
            return Endpoint.IpPort(target, 443)
        }

        // Keeps the original, untrimmed string.
        return Endpoint.InvalidTarget(input)
    }
}
