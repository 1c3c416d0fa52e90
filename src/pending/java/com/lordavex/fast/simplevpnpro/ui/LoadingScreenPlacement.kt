/*
 * Placement lambda that calls the measurer's performLayout with the captured measurables and their
 * placeables, positioning the children measured earlier.
 */
package com.lordavex.fast.simplevpnpro.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class LoadingScreenPlacement(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeables: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables, placeables)
        }
    }
}
