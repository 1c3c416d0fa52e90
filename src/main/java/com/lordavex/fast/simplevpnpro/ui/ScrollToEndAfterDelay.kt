/*
 * Waits 200 ms, then reads maxValue and animates the scroll state to that end offset.
 */
package com.lordavex.fast.simplevpnpro.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.delay

internal suspend fun scrollToEndAfterDelay(scrollState: ScrollState) {
    delay(200L)
    scrollState.animateScrollTo(scrollState.maxValue)
}
