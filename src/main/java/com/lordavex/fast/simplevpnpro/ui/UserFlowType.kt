package com.lordavex.fast.simplevpnpro.ui

import com.lordavex.fast.simplevpnpro.R

/**
 * UserFlowType defines the supported onboarding/paywall user flow variants.
 *
 * The associated [UserFlowMeta] includes:
 *  - Onboarding entry point (Navigation graph destination ID)
 *  - Flow name
 *  - Mutable `originalName` field
 */
enum class UserFlowType(val meta: UserFlowMeta) {

    // Default and fallback cases
    DEFAULT(UserFlowMeta(defaultOnboardingDestination, defaultUserFlowName)),
    /**
     * These variants keep the default destination and differ only by a suffix on the default flow
     * name, so each fallback cause stays distinguishable by name.
     */
    DEFAULT_NOT_RU(UserFlowMeta(defaultOnboardingDestination, "${defaultUserFlowName}_not_ru")),
    DEFAULT_CONFIG_NULL(UserFlowMeta(defaultOnboardingDestination, "${defaultUserFlowName}_config_null")),
    DEFAULT_CONFIG_TIMEOUT(UserFlowMeta(defaultOnboardingDestination, "${defaultUserFlowName}_config_timeout")),

    // System fallback flows
    UNKNOWN(UserFlowMeta(defaultOnboardingDestination, "unknown")),
    NOT_YET_REGISTERED(UserFlowMeta(defaultOnboardingDestination, "not_yet_registered")),

    // Flow 4 / flow 5 onboarding
    FLOW4_OPEN(UserFlowMeta(R.id.onboardingFlow4Fragment, "flow4")),
    /**
     * This entry and FLOW5 reuse the flow 4 destination; only flowName tells them apart.
     */
    FLOW4_CLOSE(UserFlowMeta(R.id.onboardingFlow4Fragment, "flow4_close")),
    FLOW5(UserFlowMeta(R.id.onboardingFlow4Fragment, "flow5")),

    // Paywall flows
    ONLY_PAYWALL(UserFlowMeta(R.id.paywallQuickOfferFragment, "only_paywall")),
    /**
     * Uses onboarding4Fragment, a different destination from onboardingFlow4Fragment above.
     */
    ONBOARDING4_AND_PAYWALL(UserFlowMeta(R.id.onboarding4Fragment, "onboarding4_and_paywall"))
}
