/*
 * Ends the survey step of onboarding by either opening the start paywall or popping back.
 * closeWithFade gathers the paywall decision, nav controller and paywall id first, then waits
 * until the fragment is resumed before navigating, so navigation never runs against a paused
 * fragment; any exception along the way is swallowed and logged as an analytic event.
 */
package com.lordavex.fast.simplevpnpro.ui.survey

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.config.ConfigStore
import com.lordavex.fast.simplevpnpro.core.OnboardingViewModel
import com.lordavex.fast.simplevpnpro.services.PaywallStateManager
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector
import com.lordavex.fast.simplevpnpro.ui.paywalls.StartPaywallSource
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.launch

class SurveyViewModel(
    private val showPaywallManager: PaywallStateManager,
    appMetrics: AppMetricsCollector,
    settingRepository: ConfigStore,
    private val navOptionsBuilder: NavOptions.Builder,
    private val logService: LogService,
    private val startPaywallSource: StartPaywallSource
) : OnboardingViewModel(appMetrics, settingRepository, "survey") {
    private suspend fun getPaywallId(): Int = startPaywallSource.getPaywallId()

    fun closeWithFade(fragment: Fragment) {
        viewModelScope.launch {
            val isSuccess = runCatching {
                val shouldShowPaywall = showPaywallManager.shouldShowPaywallOnLoading()
                val fragmentNavController = fragment.findNavController()
                val paywallId = getPaywallId()

                fragment.withResumed {
                    if (shouldShowPaywall) {
                        // Popping up to the current destination inclusively removes the survey
                        // screen from the back stack, and the flag tells the paywall it was opened
                        // from onboarding; a null current destination throws here and ends in the
                        // error log below.
                        fragmentNavController.navigate(paywallId, Bundle().apply { putBoolean("is_start_from_onboarding", true) }, navOptionsBuilder.setPopUpTo(fragmentNavController.currentDestination!!.id, inclusive = true).build())
                    } else {
                        logService.analyticLog("start_paywall_skipped")
                        fragmentNavController.popBackStack()
                    }
                }
            }.isSuccess
            if (isSuccess.not()) logService.analyticLog("start_paywall_skipped_err")
        }
    }
}
