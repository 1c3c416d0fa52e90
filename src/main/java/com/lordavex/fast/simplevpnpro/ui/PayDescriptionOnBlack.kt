/*
 * Renders PayDescription with fixed sample strings inside a black Box anchored top-start. The Box
 * has no size of its own, so it takes on the child's measured size.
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
internal object PayDescriptionOnBlack {
    // Sample payment description on a black background
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            // A fraction of 0.06f gives the child 6 percent of the offered height, for example 60
            // px out of 1000. The two 1.0f values and the four PayDescriptionData strings are
            // passed by position.
            PayDescription(
                Modifier.fillMaxHeight(0.06f),
                1.0f,
                1.0f,
                PayDescriptionData(
                    "3 Days",
                    "$00.10",
                    "01 January 2025",
                    "$00.10",
                ),
            )
        }
    }
}
