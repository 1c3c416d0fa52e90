/*
 * Chooses which post-welcome paywall to open from remote config, then navigates a fragment to it
 * without letting errors escape. Each config value is mapped to a PaywallType and held in a state
 * flow that starts as null. The init block warms that flow in the background so later reads find a
 * resolved value. Navigation reads the type with a one-second limit, falling back to ONE_TIME,
 * waits for the fragment to resume, and logs any failure instead of throwing.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.withResumed
import androidx.navigation.NavOptions
import com.lordavex.common.ConfigKeys
import com.lordavex.common.isRussia
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.fast.simplevpnpro.ui.navigateToPoppingSelf
import com.lordavex.logger.api.LogService
import com.lordavex.remote_config.api.RemoteConfigRepository
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull

// Source of new `post welcome` paywalls, looks ast RemoteConfig
// and does not throw
class PostPaywallSource(
    @DefaultDispatcher
    private val defaultDispatcher: CoroutineDispatcher,
    // Scope for coroutines inside current object
    private val coroutineScope: CoroutineScope,
    remoteConfigRepository: RemoteConfigRepository,
    private val logService: LogService,
    private val navOptionsBuilder: NavOptions.Builder,
) {

    /**
     * Fallback used when no tag matches, when the read times out, or when the flow still holds its
     * initial null.
     */
    private val defaultPaywallType = PaywallType.ONE_TIME
    private val defaultPaywallId = defaultPaywallType.meta.id

    // Here we keep and guard current active paywall based on RemoteConfig
    // paywall type is available only when guard value (Boolean) is true
    private val paywallsSupportRussia = listOf(
        PaywallType.ONE_TIME_NEW to true,
        PaywallType.ONE_TIME to true,
    )
    /**
     * Upstream runs only while collected and stops 5 s after the last collector leaves; the last
     * value stays cached for later reads.
     */
    private val paywallTypeFlow = remoteConfigRepository.remoteConfigFlow
        .map {
            val postWelcomeTag = it.getString(ConfigKeys.START_POST_PAYWALL_TAG.key)
            val isRussia = isRussia()
            // The first entry whose tag equals the config string and whose guard allows the region
            // wins. For example, a tag matching ONE_TIME_NEW yields ONE_TIME_NEW, and an unknown
            // tag yields ONE_TIME. With both guards true, the region never excludes an entry here.
            paywallsSupportRussia.firstOrNull { (paywallType, russiaSupport) ->
                (russiaSupport || !isRussia) && paywallType.meta.tag == postWelcomeTag
            }?.first ?: defaultPaywallType
        }
        .stateIn(
            coroutineScope + defaultDispatcher,
            started = SharingStarted.WhileSubscribed(5000),
            null,
        )

    private val paywallIdFlow = paywallTypeFlow
        .mapNotNull { it?.meta?.id }

    init {
        // Let's perform initial callibration of paywallTypeFlow in a background scope,
        // to prevent possible freeze outside of `navToPostPaywall` call.
        coroutineScope.launch(defaultDispatcher) {
            withTimeoutOrNull(1.minutes) {
                // Taking two values waits past the initial null for the first mapped value; the
                // one-minute limit silently drops the wait if config never arrives.
                paywallTypeFlow.take(2).last()
            } ?: Unit
        }
    }

    private suspend fun getPaywallId() = getPaywallType().meta.id

    private fun navToPostPaywall(
        fragment: Fragment,
        arguments: Bundle? = null,
    ) {
        // Runs suspendable get paywall id and runs nav logic on a fragment current or on post lifecycle
        coroutineScope.launch {
            // Wraps both the lookup and the navigation so that nothing thrown leaves the launched
            // coroutine.
            runCatching {
                val paywallId = getPaywallId()
                with(fragment) {
                    // Suspends until the fragment is at least resumed. If the lifecycle is
                    // destroyed first, the resulting exception reaches onFailure.
                    lifecycle.withResumed {
                        navigateToPoppingSelf(
                            paywallId,
                            arguments,
                            builder = navOptionsBuilder,
                        )
                    }
                }
            }.onFailure {
                logService.logError(
                    "start_post_paywall_skipped_err",
                    it,
                )
            }
        }
    }

    suspend fun getPaywallType() =
        withTimeoutOrNull(1.seconds) {
            // first() returns the current state at once, so before warm-up finishes it can be
            // null, which the elvis turns into the default.
            paywallTypeFlow.first()
        } ?: defaultPaywallType

    /**
     * Returns immediately, while the navigation runs later in coroutineScope.
     */
    fun navigateToPostPaywallOrClose(
        fragment: Fragment,
        passThroughBundle: Bundle? = null,
    ) {
        navToPostPaywall(
            fragment,
            passThroughBundle,
        )
    }
}
