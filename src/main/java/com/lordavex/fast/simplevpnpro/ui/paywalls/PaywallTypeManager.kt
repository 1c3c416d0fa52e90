/*
 * Chooses which paywall screen to open for a request event and navigates to it. Both public
 * navigateToPaywall overloads call the private one. That method starts a coroutine on the default
 * dispatcher and resolves the paywall type from the base or post-paywall source, the saved user
 * flow, or a fixed type. It then records the request with the metrics collector, merges the
 * arguments, and calls the lambda from getNavigateFun. That lambda switches to the main dispatcher
 * and, when a lifecycle owner is given, waits until it is resumed before navigating.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.BlockVpnIfSubscriptionExpiredUseCase
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.fast.simplevpnpro.ui.getPaywallTypeOn
import com.lordavex.fast.simplevpnpro.ui.navigateToPoppingSelf
import com.lordavex.fast.simplevpnpro.ui.parseUserFlowType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.config.ConfigStore

const val keyNavigateToRejectByDialog = "key_navigate_to_reject_by_dialog"

@ActivityScope
class PaywallTypeManager(
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val coroutineScope: CoroutineScope,
    val metricsCollector: PaywallRequestMetricsCollector,
    val navOptions: NavOptions,
    val navBuilder: NavOptions.Builder,
    private val blockVpnIfSubscriptionExpiredUseCase: BlockVpnIfSubscriptionExpiredUseCase,
    private val premiumEnforcement: PremiumEnforcement,
    private val userFlowSaver: UserFlowSaver,
    val basePaywallSource: BasePaywallSource,
    val postPaywallSource: PostPaywallSource,
    settingRepository: ConfigStore
) {
    private val lastV2PaywallShownTimestamp: Flow<Long> =
        settingRepository.getLong("paywall_flow_4_v2_showed_time", 0L)

    fun getNavigateFun(
        externalLifecycleOwner: LifecycleOwner?,
        navController: NavController,
        paywallRequestEvent: PaywallRequestEvent,
        onOpenPaywallNavAction: (() -> Unit)? = null
    ): suspend (destinationId: Int, args: Bundle?) -> Unit {
        @Suppress("UnnecessaryVariable") val isPoppingSelfMode =
            paywallRequestEvent == PaywallRequestEvent.POST_PAYWALL

        // The returned lambda is a suspend function, so it must be called from a coroutine. A
        // non-null onOpenPaywallNavAction takes precedence over both built-in navigations.
        // Otherwise POST_PAYWALL uses navigateToPoppingSelf with navBuilder, and every other event
        // uses navigate with navOptions.
        return { destinationId, args ->
            val nativeNavAction: () -> Unit = {
                if (onOpenPaywallNavAction != null) {
                    onOpenPaywallNavAction()
                } else if (isPoppingSelfMode) {
                    navController.navigateToPoppingSelf(
                        destinationId,
                        args,
                        navBuilder
                    )
                } else {
                    navController.navigate(
                        destinationId,
                        args,
                        navOptions
                    )
                }
            }
            withContext(mainDispatcher) {
                // withResumed suspends until the owner is at least RESUMED, which keeps navigation
                // from running while the screen is stopped. With a null owner the action runs
                // immediately on the main thread.
                externalLifecycleOwner?.run {
                    withResumed {
                        nativeNavAction()
                    }
                } ?: run {
                    nativeNavAction()
                }
            }
        }
    }

    /**
     * Suspends until userFlowSaver.startedFlow emits, and reads only that first value. If the
     * parsed flow maps to no paywall for ON_EVERY_APP_START, it falls back to QUICK_OFFER_FIRST.
     * The returned bundle always sets both flags to false.
     */
    suspend fun getOnEveryAppStart(): Pair<PaywallType, Bundle> {
        val bundle = Bundle().apply {
            putBoolean("should_show_popup", false)
            putBoolean("is_start_from_onboarding", false)
        }
        return (userFlowSaver.startedFlow.first().parseUserFlowType().getPaywallTypeOn(
            PaywallRequestEvent.ON_EVERY_APP_START,
        )
            ?: PaywallType.QUICK_OFFER_FIRST) to bundle
    }

    fun navigateToPaywall(
        fragment: Fragment,
        paywallRequestEvent: PaywallRequestEvent,
        arguments: Bundle? = null
    ) {
        // The fragment doubles as the lifecycle owner, so navigation waits until that fragment is
        // resumed.
        navigateToPaywall(fragment.findNavController(), paywallRequestEvent, fragment, arguments)
    }

    fun navigateToPaywall(
        navController: NavController,
        paywallRequestEvent: PaywallRequestEvent,
        arguments: Bundle? = null
    ) {
        // No lifecycle owner is passed here, so navigation is not gated on any resumed state.
        navigateToPaywall(navController, paywallRequestEvent, null, arguments)
    }

    private fun navigateToPaywall(
        navController: NavController,
        paywallRequestEvent: PaywallRequestEvent,
        externalLifecycleOwner: Fragment? = null,
        arguments: Bundle? = null
    ) {
        // Runs without being awaited, so the caller returns before the paywall type is resolved or
        // any navigation happens.
        coroutineScope.launch(defaultDispatcher) {
            val (paywallType, additionalArgs) = when (paywallRequestEvent) {
                PaywallRequestEvent.OTHER -> basePaywallSource.fetchPaywallType() to null
                PaywallRequestEvent.ON_EVERY_APP_START -> getOnEveryAppStart()
                PaywallRequestEvent.POP_UP_SHOW -> PaywallType.APP_UNLOCK to null
                PaywallRequestEvent.ON_CONNECT -> basePaywallSource.fetchPaywallType() to null
                PaywallRequestEvent.ON_LOCATION_SELECT -> PaywallType.V4 to null
                PaywallRequestEvent.POST_PAYWALL -> postPaywallSource.getPaywallType() to null
                // UNKNOWN exits before metrics are recorded, so nothing is logged and no
                // navigation occurs.
                PaywallRequestEvent.UNKNOWN -> return@launch
            }
            metricsCollector.onRequestPaywall(paywallRequestEvent, paywallType.meta.tag)

            // The caller's arguments are added after additionalArgs, so equal keys take the
            // caller's value. For example, ON_EVERY_APP_START sets is_start_from_onboarding to
            // false, but a caller passing true wins.
            val bundle = Bundle().apply {
                additionalArgs?.let { putAll(it) }
                arguments?.let { putAll(it) }
            }

            // For POST_PAYWALL with is_start_from_onboarding true this is false. The action stays
            // null, so getNavigateFun falls through to navigateToPoppingSelf.
            val isPoppingSelfMode =
                paywallRequestEvent == PaywallRequestEvent.POST_PAYWALL
                        && !bundle.getBoolean("is_start_from_onboarding", false)

            // In popping-self mode the current screen is simply popped from the back stack
            val onOpenPaywallNavAction: (() -> Unit)? = if (isPoppingSelfMode) {
                { navController.popBackStack() }
            } else null

            val navigateFun = getNavigateFun(
                externalLifecycleOwner,
                navController,
                paywallRequestEvent,
                onOpenPaywallNavAction
            )
            // The paywall type's meta.id is used directly as the navigation destination id.
            navigateFun(paywallType.meta.id, bundle)
        }
    }


}
