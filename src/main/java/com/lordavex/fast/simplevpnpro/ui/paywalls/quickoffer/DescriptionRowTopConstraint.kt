/*
 * Sizes a composable to full parent width and a fraction of parent height, keeping it within the
 * span from the parent's top to row2's top.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

internal class DescriptionRowTopConstraint(
    private val row2: ConstrainedLayoutReference,
    private val rowHeightPercent: Float,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(row2.top)
        // A bias of 0 moves the composable flush against the parent's top, instead of centring it
        // between the parent's top and row2.
        constrainAs.verticalBias = 0f
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.percent(rowHeightPercent)
    }
}
