/*
 * Slows RecyclerView smooth scrolling. At 400 dpi each pixel takes 0.25 ms, four times the base
 * LinearSmoothScroller default of 25 divided by densityDpi.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.bro

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 100f / displayMetrics.densityDpi
    }
}
