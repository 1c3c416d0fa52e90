/*
 * Holds the composable lambdas for the onboarding v4 page bodies and pager pages as object
 * properties. Each lambda is built once and the same instance is reused. pagerPage indexes slides
 * directly, so the pager's page count must not exceed the size of slides.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.v4

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.lordavex.fast.simplevpnpro.R

internal object ComposableSingletonsOnboardingV4ScreenKt {
    val singleDescriptionBody: @Composable () -> Unit = {
        BodyTexts(intArrayOf(R.string.onboarding_v4_desc_1))
    }

    /**
     * This body shows two description strings, where singleDescriptionBody shows one.
     */
    val doubleDescriptionBody: @Composable () -> Unit = {
        BodyTexts(intArrayOf(R.string.onboarding_v4_desc_2, R.string.onboarding_v4_desc_3))
    }

    val tableBody: @Composable () -> Unit = {
        BodyTable()
    }

    // Content of a single pager page: the slide at the given index.
    val pagerPage: @Composable PagerScope.(Int) -> Unit = { page ->
        SlideContent(slides[page])
    }
}
