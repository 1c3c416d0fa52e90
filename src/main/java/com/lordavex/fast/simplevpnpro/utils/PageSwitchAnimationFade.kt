package com.lordavex.fast.simplevpnpro.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page transformer of the onboarding pagers: pages cross-fade in place instead of sliding.
 */
class PageSwitchAnimationFade : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * page.width
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f - abs(position)
    }
}
