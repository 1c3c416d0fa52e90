/*
 * Pairs an onboarding slide's image resource with its composable body content.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.v4

import androidx.compose.runtime.Composable

internal data class OnboardingSlide(
    val imageRes: Int,
    val content: @Composable () -> Unit
)
