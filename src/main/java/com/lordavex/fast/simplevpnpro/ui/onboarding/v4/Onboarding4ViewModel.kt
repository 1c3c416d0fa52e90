/*
 * Decides, at the end of the fourth onboarding flow, whether to open the quick-offer paywall or
 * just leave onboarding. The check runs in a coroutine tied to the fragment's view. Navigation
 * then waits until the fragment is resumed. Any failure during the check or navigation is logged
 * as an error rather than thrown.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.v4

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.config.ConfigStore
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.OnboardingViewModel
import com.lordavex.fast.simplevpnpro.services.PaywallStateManager
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.launch

class Onboarding4ViewModel(
    private val logService: LogService,
    private val showPaywallManager: PaywallStateManager,
    private val navOptionsBuilder: NavOptions.Builder,
    appMetrics: AppMetricsCollector,
    settingRepository: ConfigStore
) : OnboardingViewModel(appMetrics, settingRepository, onboardingTag = "onboarding_v4") {

    fun showPaywallOrFinish(fragment: Fragment) {
        // Scoped to the view lifecycle, so the work is cancelled if the view is destroyed before
        // it finishes.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            kotlin.runCatching {
                val needShowPW = showPaywallManager.shouldShowPaywallOnLoading()
                // withResumed runs this block only once the fragment is at least RESUMED, and
                // suspends until then.
                fragment.lifecycle.withResumed {
                    val navController = fragment.findNavController()
                    if (needShowPW) {
                        val argsStart = Bundle().apply {
                            putBoolean("should_show_popup", false)
                            putBoolean("is_start_from_onboarding", true)
                        }
                        // Pops up to and including the current destination, so pressing back from
                        // the paywall does not return to this onboarding screen.
                        navController.navigate(
                            R.id.action_onboarding4Fragment_to_paywallQuickOfferFragment,
                            argsStart,
                            navOptionsBuilder
                                .setPopUpTo(navController.currentDestination!!.id, true)
                                .build()
                        )
                    } else {
                        logService.analyticLog("start_paywall_skipped")
                        navController.popBackStack()
                    }
                }
            }.onFailure {
                logService.logError("start_paywall_skipped_err", it)
            }
        }
    }
}
