/*
 * Resolves a connection config for a requested protocol type by trying one or more request types
 * and keeping the first result. prepareConnection reads the stored device token and the
 * whitelist-bypass flag, refreshes the cached premium state, maps the protocol string to a
 * RequestType, and then calls connect. connect chains several flow stages that attempt each
 * candidate type with error recovery, takes the first result, and publishes it through
 * connectConfigState and selectedTypeState. A session token captured in a ConfigHolder during the
 * request replaces the config's token. A coroutine started in init runs a repository lambda on the
 * given scope and context.
 */
package unnamed

import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class ConnectConfigRepository(
    scope: CoroutineScope,
    context: CoroutineContext,
    val settings: RemoteSource,
    val api: ConnectInfoItemBinding,
    val preferences: PreferenceStore,
    val logger: Logger6,
    dependency: DependencyHolder,
    sessionStore: SessionStore
) {
    val premiumFlow: Flow<Boolean> = sessionStore.premiumFlow
    /**
     * Null until the first updatePremiumState call, then the last premium value seen, so a change
     * between calls can be detected.
     */
    val premiumState = MutableStateFlow<Boolean?>(null)
    val repositoryScope = scope + context + ConfigCollector(this)
    val tokenFlow = dependency.tokenFlow
    val subscriptionDeviceToken = preferences.stringFlow(
        KeyValueOperation("", 23), "subscription_device_token"
    )

    /**
     * Holds the requested type, with AUTO kept as AUTO rather than replaced by the type that
     * succeeded, paired with the resulting config.
     */
    val connectConfigState = MutableStateFlow<Pair<RequestType, ConfigItem>?>(null)
    val connectConfigFlow = connectConfigState.asStateFlow()
    val dpiCoordinator = DpiCoordinator(api.dataSource as ConnectDataSource, this, 8)
    val selectedTypeState = MutableStateFlow<List<Any?>>(emptyList())

    init {
        scope.launch(context, block = ConfigRepositoryLambda(this, null, 3))
    }

    suspend fun connect(
        attempt: Int,
        type: RequestType,
        whitelistBypass: Boolean,
        connectionAttemptId: String?,
        request: ConnectRequest
    ): ConfigItem {
        // Cleared first so observers see no config while an attempt runs; if the attempt throws,
        // the state stays null.
        connectConfigState.value = null
        // AUTO tries every concrete type except BYE_DPI.
        val types = if (type == RequestType.AUTO) {
            // Candidates keep the declaration order of RequestType entries, minus the two excluded
            // ones.
            RequestType.entries.filter {
                it != RequestType.AUTO && it != RequestType.BYE_DPI
            }
        } else listOf(type)
        val attemptSource = ConnectAttemptSource(this, attempt, types, whitelistBypass)
        val requestStep = RequestStepLambda(request, this, null, 4)
        val repositoryStep = RepositoryStepLambda(this, null, 12)
        val attemptCallback = AttemptCallback(attempt, this)
        val attemptHandler = ConnectAttemptHandler(this, type, whitelistBypass, connectionAttemptId)
        val flowBlock = ConnectFlowBlock(
            attemptSource,
            attemptHandler,
            requestStep,
            this,
            attemptCallback,
            repositoryStep,
            null
        )
        val attemptFlow = BlockFlow(flowBlock, 19)
        val errorStep = ErrorLambda(3, null, 0)
        val recoveringFlow = RecoveringFlow(attemptFlow, errorStep, 1)
        val resultFlow = ConnectResultFlow(recoveringFlow, this, type, whitelistBypass, connectionAttemptId)
        // first() takes the first emission and cancels the rest of the flow; if the flow completes
        // without emitting, it throws NoSuchElementException and neither state is updated.
        val (attempts, config) = resultFlow.first()
        selectedTypeState.value = oi1.Z0(listOf(config), attempts)
        connectConfigState.update { Pair(type, config) }
        return config
    }

    suspend fun prepareConnection(
        attempt: Int,
        serverId: String?,
        location: String?,
        mode: Int,
        protocol: String?,
        allowWhitelistBypass: Boolean,
        connectionAttemptId: String?
    ): ConfigItem {
        val deviceToken = subscriptionDeviceToken.first()
        var whitelistBypass = false
        // Bypass turns on only when the caller allows it and the stored
        // "whitelist_bypass_available" flag, read with false as its default, is true.
        if (allowWhitelistBypass) {
            if (preferences.booleanFlow("whitelist_bypass_available", false).first()) {
                whitelistBypass = true
            }
        }
        val holder = ConfigHolder()
        // Runs before connect so that any cache invalidation from a premium change happens before
        // the new request.
        updatePremiumState(connectionAttemptId)
        // The protocol is lowercased with Locale.ROOT and compared to remoteKey; a null or
        // unmatched protocol gives AUTO.
        val type = RequestType.entries.find { it.remoteKey == protocol?.lowercase(Locale.ROOT) }
            ?: RequestType.AUTO
        val config = connect(
            attempt, type, whitelistBypass, connectionAttemptId,
            ConnectRequest(
                this,
                attempt,
                serverId,
                location,
                mode,
                protocol,
                deviceToken,
                whitelistBypass,
                holder,
                null
            )
        )
        // The holder was passed into ConnectRequest, so it can be filled during connect; a
        // non-null value replaces sessionToken in a copy of the config.
        val token = holder.value
        if (token != null) {
            return config.copy(sessionToken = token as String)
        }
        return config
    }

    suspend fun updatePremiumState(connectionAttemptId: String?) {
        val currentPremium = premiumFlow.first()
        val cachedPremium = premiumState.value
        // On the first call the value is only stored; a differing value is logged, the config
        // cache store is invalidated and the new value stored; an equal value changes nothing.
        when {
            cachedPremium == null -> {
                premiumState.value = currentPremium
            }

            cachedPremium != currentPremium -> {
                logger.logEvent(
                    "ConnectConfigRepository",
                    "config_cache_invalidated_premium_changed",
                    arrayOf(
                        Pair("connectionAttemptId", connectionAttemptId),
                        Pair("wasPremium", cachedPremium.toString()),
                        Pair("isPremium", currentPremium)
                    )
                )
                CoroutineUtils2.invalidate(
                    (api.configCache as ConfigCache).store, false, true, PrefetchScope(29)
                )
                premiumState.value = currentPremium
            }
        }
    }

    companion object {
        /**
         * Matches on key rather than the remoteKey that prepareConnection uses; a null or unknown
         * string falls back to AUTO.
         */
        fun fromKey(s: String?): RequestType {
            return RequestType.entries.find { it.key == s?.lowercase(Locale.ROOT) }
                ?: RequestType.AUTO
        }
    }
}
