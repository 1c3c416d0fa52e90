package com.solrivia.mobile.ktx

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Converts [this] from DP to PX.
 */
fun Number.dpToPx(context: Context): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        context.resources.displayMetrics,
    )

/**
 * Converts [this] from PX to DP.
 */
fun Int.pxToDp(context: Context): Int = (this / context.resources.displayMetrics.density).roundToInt()

/**
 * Converts [this] from PX to DP.
 */
fun Float.pxToDp(context: Context): Int = (this / context.resources.displayMetrics.density).roundToInt()
