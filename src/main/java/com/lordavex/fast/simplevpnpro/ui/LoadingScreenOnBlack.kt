/*
 * Renders LoadingScreen inside a black Box anchored top-start. The Box has no size modifier, so it
 * wraps the child and the black shows only behind it.
 */
package com.lordavex.fast.simplevpnpro.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("EnumEntryName", "FunctionName", "PrivatePropertyName")
internal object LoadingScreenOnBlack {
    // Loading screen on a black background
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            // A fraction of 0.2f gives the child 20 percent of the offered maximum height, for
            // example 200 px out of 1000.
            LoadingScreen(
                Modifier.fillMaxHeight(0.2f),
            )
        }
    }
}
