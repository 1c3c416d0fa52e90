package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.TextUnit

/**
 * The first-step text is built by callers from a text-size function (design size to TextUnit),
 * while the other steps are fixed strings.
 */
data class AdTexts(
    val firstStepDescription: ((Double) -> TextUnit) -> AnnotatedString,
    val secondStepHeader: String,
    val secondStepDescription: String,
    val thirdStepHeader: String,
    val thirdStepDescription: String,
)
