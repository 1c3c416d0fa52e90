/*
 * Sizes a composable to full parent width and a fraction of parent height, fitting it into the
 * vertical span from the parent's top to row3's top.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

internal class DescriptionRowBottomConstraint(
    private val row3: ConstrainedLayoutReference,
    private val rowHeightPercent: Float,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The bottom edge links to row3 rather than the parent, so the default bias centres the
        // composable between the parent's top and row3.
        constrainAs.bottom.linkTo(row3.top)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.percent(rowHeightPercent)
    }
}
