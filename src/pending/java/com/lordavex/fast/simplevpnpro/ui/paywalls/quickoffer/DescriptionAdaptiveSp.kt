/*
 * Turns a Double into an sp text size and then applies the adaptive extension to it.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

internal val DescriptionAdaptiveSp: @Composable (Double) -> TextUnit = { p1 ->
    p1.sp.adaptive
}
