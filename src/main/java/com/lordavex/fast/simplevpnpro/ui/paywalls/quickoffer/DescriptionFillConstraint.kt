/*
 * Pins a composable to every edge of its parent, with full width and a height set as a fraction of
 * the parent's height.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

internal class DescriptionFillConstraint(
    private val rowHeightPercent: Float,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.fillToConstraints
        // Both vertical edges are linked and no bias is set, so a height below 1.0, such as 0.5,
        // leaves the composable centred vertically in the parent.
        constrainAs.height = Dimension.percent(rowHeightPercent)
    }
}
