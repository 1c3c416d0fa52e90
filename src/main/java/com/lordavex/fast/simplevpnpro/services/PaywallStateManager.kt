/*
 * Decides whether a paywall is shown on the loading screen and at each app start. A remote config
 * flag and a wall-clock check against a fixed threshold are combined into a shared, nullable state
 * flow. The hide-mode flow inverts that state, and the suspend queries read it with a short
 * timeout.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.common.currentTimeMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository
import com.lordavex.fast.simplevpnpro.ui.UserFlowType
import com.lordavex.fast.simplevpnpro.ui.isFlow4
import java.util.Calendar
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PaywallStateManager(
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    configSource: PaywallsConfigRepository,
    coroutineScope: CoroutineScope,
    private val userFlowSaver: UserFlowSaver,
    private val premiumEnforcement: PremiumEnforcement,
) {
    /**
     * Stays null until the first config value is mapped. Sharing stops five seconds after the last
     * subscriber leaves and restarts on the next one.
     */
    private val _showPaywallOnLoading: StateFlow<Boolean?> =
        configSource.config
            .map {
                // The time is checked only when a config value arrives, so passing the threshold
                // alone emits nothing new.
                it.showPaywallOnLoadingScreen && isWaitTimeExceeded()
            }
            .stateIn(
                coroutineScope + defaultDispatcher,
                SharingStarted.WhileSubscribed(5000),
                null
            )

    // Fixed reference timestamp plus two days
    private val thresholdTime = Calendar.getInstance().apply {
        timeInMillis = 1770657538792L
        add(Calendar.DAY_OF_MONTH, 2)
    }.timeInMillis

    /**
     * Milliseconds that shouldShowPaywallOnLoading waits for the shared state.
     */
    private val timeout = 100L

    val isHideMode = _showPaywallOnLoading.filterNotNull().map { !it }


    init {
        // Subscribes for up to one minute so collection of the config starts early, before any
        // caller asks.
        coroutineScope.launch {
            withTimeoutOrNull(1.minutes) { _showPaywallOnLoading.filterNotNull().first() }
        }
    }

    private fun isWaitTimeExceeded(): Boolean {
        return currentTimeMillis() > thresholdTime
    }

    suspend fun shouldEveryStartPaywall(): Boolean {
        // A paywall at every start also requires that the saved flow type is neither a flow-4 type
        // nor FLOW5.
        return if (shouldShowPaywallOnLoading())
            userFlowSaver.startedFlowType.map { flow ->
                !flow.isFlow4() && flow != UserFlowType.FLOW5
            }.first()
        else false
    }

    suspend fun shouldShowPaywallOnLoading(): Boolean {
        // Waits only for a true value. If none arrives within 100 ms, even when the flag stays
        // false, the result comes from the time check alone.
        return withTimeoutOrNull(timeout) {
            _showPaywallOnLoading.filterNotNull().first { it }
        } ?: isWaitTimeExceeded()

    }
}
