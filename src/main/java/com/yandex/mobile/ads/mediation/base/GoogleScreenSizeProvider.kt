/*
 * Converts the screen's width and height from pixels to density-independent units by reading the
 * context's display metrics and dividing by their density.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import kotlin.math.roundToInt

class GoogleScreenSizeProvider {

    private fun getScreenWidthInPixels(context: Context): Int = context.resources.displayMetrics.widthPixels

    private fun getScreenHeightInPixels(context: Context): Int = context.resources.displayMetrics.heightPixels

    private fun pixelsToDips(context: Context, pixels: Int): Int {
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest whole unit; for example, 1080 pixels at density 2.625 gives
        // 411.43, which becomes 411.
        return (pixels / density).roundToInt()
    }

    fun getScreenWidth(context: Context): Int = pixelsToDips(context, getScreenWidthInPixels(context))

    fun getScreenHeight(context: Context): Int = pixelsToDips(context, getScreenHeightInPixels(context))
}
