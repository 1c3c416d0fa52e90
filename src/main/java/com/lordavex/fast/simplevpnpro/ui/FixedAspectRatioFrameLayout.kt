/*
 * Measures a FrameLayout so its height follows the width it is offered: onMeasure divides that
 * width by aspectRatio and passes both values on as exact specs, and setting aspectRatio starts a
 * new layout pass.
 */
package com.lordavex.fast.simplevpnpro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A FrameLayout that keeps a fixed width-to-height ratio (16:9 unless set), the frame of the
 * native ads' media view.
 */
class FixedAspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var aspectRatio: Float = 16f / 9f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // A zero width or a ratio at or below zero falls back to normal measuring, so the code
        // never divides by zero or produces a negative height.
        if (width == 0 || aspectRatio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The result is truncated, so a width of 1080 with 16/9 gives 607.5, which becomes 607.
        val height = (width / aspectRatio).toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
    }
}
