/*
 * Picks which paywall to show for the user's started flow type, pairing a paywall tag from remote
 * config with the paywalls allowed for that flow. A lazily built table maps each paywall to its
 * allowed flow types, and the started flow type is turned into an ordered list of candidates. The
 * config tag selects a matching candidate, otherwise the first one wins. The init block subscribes
 * early so the shared state is warm before fetchPaywallType reads it.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls

import com.lordavex.common.ConfigKeys
import com.lordavex.common.isRussia
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.fast.simplevpnpro.ui.UserFlowType
import com.lordavex.remote_config.api.RemoteConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class BasePaywallSource(
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    coroutineScope: CoroutineScope,
    remoteConfigRepository: RemoteConfigRepository,
    userFlowSaver: UserFlowSaver,
) {

    /**
     * Emits true whenever the original started flow name is non-blank.
     */
    private val isSwitchedFromFlow4: Flow<Boolean> = userFlowSaver.originalStartedFlow.map { flowName ->
        flowName.isNotBlank()
    }

    private val paywallsMetaRu: List<PaywallType> = listOf(
        PaywallType.RU_STANDARD
    )

    private val paywallsMetaEng: List<PaywallType> = listOf(
        PaywallType.V4,
        PaywallType.BRO
    )

    /**
     * isRussia() is read once, when the object is built.
     */
    private val defaultPaywall: List<PaywallType> =
        if (!isRussia()) paywallsMetaEng else paywallsMetaRu

    private val defaultPaywallsByFlow: Map<PaywallType, List<UserFlowType>> by lazy {
        buildMap {
            // Every flow except FLOW5 maps to each default paywall, so FLOW4_OPEN and FLOW4_CLOSE
            // end up under both the defaults and FLOW_4_V2.
            val default = UserFlowType.values().filter { it != UserFlowType.FLOW5 }
            defaultPaywall.forEach { put(it, default) }
            put(PaywallType.TIME_PACK_FIRST, listOf(UserFlowType.FLOW5))
            put(PaywallType.FLOW_4_V2, listOf(UserFlowType.FLOW4_OPEN, UserFlowType.FLOW4_CLOSE))
        }.also {
            // every flow type should be covered by at least one paywall
            val mapFlowTypesCount = it.flatMap { it.value }.toSet().size
            val allFlowTypesCount = UserFlowType.values().size
            // The check only runs when assertions are enabled.
            assert(mapFlowTypesCount == allFlowTypesCount)
        }
    }

    /**
     * Candidate order follows the map's insertion order; for example, FLOW4_OPEN outside Russia
     * yields V4, BRO, FLOW_4_V2.
     */
    private val paywallsForStartedFlow: SharedFlow<List<PaywallType>> = userFlowSaver.startedFlowType.map {
        defaultPaywallsByFlow.filterValues { flows ->
            it in flows
        }.keys.toList()
    }.shareIn(coroutineScope + defaultDispatcher, SharingStarted.WhileSubscribed(1000), replay = 1)

    private val paywallIdFlow: StateFlow<PaywallType?> =
        combine(
            remoteConfigRepository.remoteConfigFlow.map { it.getString(ConfigKeys.BASE_PAYWALL_TAG.key) },
            paywallsForStartedFlow,
            transform = { paywallMeta, possibleForFlow ->
                possibleForFlow.firstOrNull {
                    // A tag equal to BRO's meta tag in any letter case selects BRO; a tag matching
                    // no candidate falls back to the first candidate.
                    it.meta.tag.equals(paywallMeta, ignoreCase = true)
                } ?: possibleForFlow.first()
            }
        ).stateIn(coroutineScope + defaultDispatcher, SharingStarted.WhileSubscribed(5000), null)

    init {
        // Holds a subscription for up to 10 seconds so stateIn starts computing early; afterwards
        // WhileSubscribed keeps the value for 5 more seconds.
        coroutineScope.launch(defaultDispatcher) {
            withTimeoutOrNull(10.seconds) {
                paywallIdFlow.filterNotNull().first()
            }
        }
    }

    suspend fun fetchPaywallType(): PaywallType {
        // Any non-blank original flow name forces FLOW_4_V2, skipping the config tag entirely.
        if (isSwitchedFromFlow4.first()) return PaywallType.FLOW_4_V2

        // If no combined value arrives within one second, the first candidate for the started flow
        // is used.
        return withTimeoutOrNull(1.seconds) {
            paywallIdFlow.filterNotNull().first()
        } ?: paywallsForStartedFlow.first().first()
    }
}
