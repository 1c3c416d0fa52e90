package com.lordavex.fast.simplevpnpro.ui

/**
 * UserFlowMeta
 * Holds metadata for a user flow: the onboarding destination and the flow names.
 *
 * @property onboardingId Navigation destination ID where the flow's onboarding starts.
 * @property flowName Name of the flow.
 * @property originalName Original name of the flow; defaults to [flowName].
 */
data class UserFlowMeta(
    val onboardingId: Int,
    val flowName: String,
    var originalName: String = flowName
)
