/*
 * Renders SubscriptionTerms inside a black Box anchored top-start. With no size modifier on the
 * Box, the black fill covers only what the child measures.
 */
package com.lordavex.fast.simplevpnpro.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("EnumEntryName", "FunctionName", "PrivatePropertyName")
internal object SubscriptionTermsOnBlack {
    // Subscription terms with default arguments on a black background
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            // No arguments are passed, so any parameters it has fall back to their declared
            // defaults.
            SubscriptionTerms()
        }
    }
}
