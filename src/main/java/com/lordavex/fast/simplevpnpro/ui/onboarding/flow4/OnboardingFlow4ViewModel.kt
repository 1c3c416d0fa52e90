/*
 * Configures the shared onboarding view model for the fourth flow by passing the metrics
 * collector, config store and this flow's tag to OnboardingViewModel, and declares no members of
 * its own.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4

import app.config.ConfigStore
import com.lordavex.fast.simplevpnpro.core.OnboardingViewModel
import com.lordavex.fast.simplevpnpro.services.PaywallStateManager
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector
import com.lordavex.fast.simplevpnpro.ui.paywalls.PostPaywallSource
import com.lordavex.logger.api.LogService

class OnboardingFlow4ViewModel(
    private val logService: LogService,
    appMetrics: AppMetricsCollector,
    settingRepository: ConfigStore,
    private val postPaywallSource: PostPaywallSource,
    private val showPaywallManager: PaywallStateManager
) : OnboardingViewModel(appMetrics, settingRepository, TAG) {

    /**
     * Private, so the tag reaches other code only through the base constructor.
     */
    private companion object {
        private const val TAG = "OnboardingFlow4"
    }
}
