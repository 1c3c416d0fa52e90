/*
 * Onboarding settings, plus a flag that marks the built-in fallback instance.
 */
package com.lordavex.fast.simplevpnpro.core.onboardingconfig

import com.lordavex.fast.simplevpnpro.ui.UserFlowType

data class OnboardingConfig(
    val onboardingFlow: String?,
    val hideOnboardingPaywallCloseButton: Boolean,
) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. Only the
     * companion's instance sets it to true.
     */
    var isDefaultConfig = false
        private set

    companion object {
        val default: OnboardingConfig = OnboardingConfig(
            onboardingFlow = UserFlowType.DEFAULT.meta.flowName,
            hideOnboardingPaywallCloseButton = false,
        ).apply {
            isDefaultConfig = true
        }
    }
}
