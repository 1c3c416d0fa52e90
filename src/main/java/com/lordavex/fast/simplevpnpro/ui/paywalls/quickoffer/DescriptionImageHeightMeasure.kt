/*
 * Writes a laid-out composable's height, converted from pixels to dp, into a shared mutable state
 * each time it is called with new coordinates.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function1

internal class DescriptionImageHeightMeasure(
    private val density: Density,
    private val imageHeight: MutableState<Dp>,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        val heightPx = coordinates.size.height
        // Dividing pixels by density gives dp: 300 px at density 2.0 gives 150 dp.
        val heightDp = heightPx / density.density
        imageHeight.value = heightDp.dp
    }
}
