package com.lordavex.fast.simplevpnpro.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page change of a ViewPager2 as a cross-fade: the page in view stays in place while the one
 * leaving fades out and the one coming fades in.
 */
class PageSwitchAnimationFade : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * page.width
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f - abs(position)
        page.visibility = if (page.alpha == 0f) View.INVISIBLE else View.VISIBLE
    }
}
