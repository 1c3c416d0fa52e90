/*
 * Base ViewModel that reports an onboarding's lifecycle to AppMetricsCollector under
 * onboardingTag: shown on construction, completed at most once, and exited when cleared.
 */
package com.lordavex.fast.simplevpnpro.core

import androidx.lifecycle.ViewModel
import app.config.ConfigStore
import com.lordavex.common.SettingKeys
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector

abstract class OnboardingViewModel(
    private val appMetrics: AppMetricsCollector,
    settingRepository: ConfigStore,
    val onboardingTag: String
): ViewModel() {
    /**
     * Makes repeated last-page calls on one instance report completion only once.
     */
    private var isLastPageShowed = false
    init {
        appMetrics.onOnboardingShown(onboardingTag)
        // Set on every construction, before any page is viewed.
        settingRepository[SettingKeys.ONBOARDING_SHOWN] = true
    }

    override fun onCleared() {
        super.onCleared()
        appMetrics.onOnboardingExit(onboardingTag)
    }

    fun onShowLastPage() {
        if (isLastPageShowed) {
            return
        } else {
            isLastPageShowed = true
            appMetrics.onOnboardingCompleted(onboardingTag)
        }

    }
}
