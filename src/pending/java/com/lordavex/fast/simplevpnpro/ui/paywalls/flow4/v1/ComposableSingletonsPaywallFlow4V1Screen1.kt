/*
 * Shows the weekly Premium button label as semi-bold text.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
internal fun PaywallFlow4V1SubscribeWeekButtonText() {
    // The text wraps to two lines at most and then ends in an ellipsis; its 18 sp size goes
    // through getAdaptive before use.
    Text(
        text = "Оформить Премиум на неделю",
        style = TextStyle(fontSize = 18.sp.getAdaptive(),
        fontWeight = FontWeight.SemiBold),
        maxLines = 2, overflow = TextOverflow.Ellipsis
    )
}
