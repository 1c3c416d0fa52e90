package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

/**
 * The first-step text is built by callers from three string arguments, while the other steps are
 * fixed strings.
 */
data class AdTexts(
    val firstStepDescription: (String, String, String) -> String,
    val secondStepHeader: String,
    val secondStepDescription: String,
    val thirdStepHeader: String,
    val thirdStepDescription: String,
)
