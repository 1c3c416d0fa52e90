/*
 * Draws the fixed purchase-button caption as semibold 18sp text, capped at two lines with an
 * ellipsis.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * The invoke operator lets callers use the object like a composable function call.
 */
object PaywallFlow4V2ButtonLabel {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The caption is hard-coded rather than passed in, and text past two lines is cut off with
        // an ellipsis.
        Text(
            text = "Купить Премиум",
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontSize = 18.sp.getAdaptive(),
                fontWeight = FontWeight.SemiBold,
            )
        )
    }
}
