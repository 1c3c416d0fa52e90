// Stand-in for the loading-button-android library (CircularProgressButton), served by no registry.
// A plain button that keeps the animation state the callers drive; it draws no animation.
package com.github.leandroborgesferreira.loadingbutton.customViews

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    enum class State { BEFORE_DRAW, IDLE, PROGRESS, DONE, STOPPED, DISPOSED }

    var state: State = State.IDLE
        private set

    var doneBitmap: Bitmap? = null
        private set

    /**
     * Calls the listener at once; the library calls it after its animation ends.
     */
    fun startAnimation(onAnimationEndListener: () -> Unit = {}) {
        if (state == State.DISPOSED) return
        state = State.PROGRESS
        isEnabled = false
        onAnimationEndListener()
    }

    fun stopAnimation() {
        if (state == State.PROGRESS) state = State.STOPPED
    }

    /**
     * fillColor is ignored here; the library draws it with the bitmap.
     */
    fun doneLoadingAnimation(fillColor: Int, bitmap: Bitmap) {
        if (state == State.DISPOSED) return
        state = State.DONE
        doneBitmap = bitmap
    }

    fun revertAnimation(onAnimationEndListener: () -> Unit = {}) {
        if (state == State.DISPOSED) return
        state = State.IDLE
        doneBitmap = null
        isEnabled = true
        onAnimationEndListener()
    }

    fun dispose() {
        state = State.DISPOSED
    }
}
