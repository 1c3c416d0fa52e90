/*
 * Chooses the paywall id to show at start from a remote config tag, falling back to the
 * quick-offer paywall. Remote config is mapped to an id and cached in a StateFlow that starts as
 * null. The init block subscribes early so the mapping runs ahead of time, and getPaywallId then
 * reads the cached id or waits briefly for it.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls

import com.lordavex.common.ConfigKeys
import com.lordavex.common.isRussia
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.remote_config.api.RemoteConfigRepository
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class StartPaywallSource(
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    coroutineScope: CoroutineScope,
    remoteConfigRepository: RemoteConfigRepository
) {
    private val defaultPaywallId = PaywallType.QUICK_OFFER_FIRST.meta.id

    /**
     * Each paywall meta is paired with whether it may be shown in Russia, and the first pair whose
     * tag matches wins.
     */
    private val paywallsMetaSupportRussia = listOf(
        PaywallType.QUICK_OFFER_FIRST.meta to true,
        PaywallType.SHIELD.meta to false,
        PaywallType.CUP.meta to false
    )

    private val paywallIdFlow: StateFlow<Int?> =
        remoteConfigRepository.remoteConfigFlow
            .map { remoteConfig ->
                val paywallTag = remoteConfig.getString(ConfigKeys.START_PAYWALL_TAG_FOR_DEFAULT_FLOW.key)

                // Example: if the tag matches SHIELD and isRussia is true, the SHIELD pair is
                // skipped and defaultPaywallId is returned, and an unmatched tag gives the default
                // too.
                val isRussia = isRussia()
                // Paywalls not allowed in Russia are skipped for users there
                paywallsMetaSupportRussia.firstOrNull { (meta, russiaSupport) ->
                    (russiaSupport || !isRussia) && meta.tag == paywallTag
                }?.first?.id
                    ?: defaultPaywallId
            }.stateIn(
                scope = coroutineScope + defaultDispatcher,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = null
            )

    init {
        coroutineScope.launch(defaultDispatcher) {
            // Waits for one non-null id or gives up after ten seconds, so this subscription always
            // ends.
            withTimeoutOrNull(10.seconds) {
                paywallIdFlow.filterNotNull().firstOrNull()
            }
        }
    }

    /**
     * Returns at once if an id is already cached, and otherwise waits up to one second before
     * using the default.
     */
    suspend fun getPaywallId(): Int {
        // Подстраховка
        return withTimeoutOrNull(1.seconds) { paywallIdFlow.filterNotNull().first() } ?: defaultPaywallId
    }
}
