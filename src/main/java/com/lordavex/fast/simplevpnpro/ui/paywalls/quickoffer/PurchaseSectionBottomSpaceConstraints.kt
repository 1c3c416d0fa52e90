/*
 * Builds a ConstraintLayout constraint lambda that places an element below bottomSpace, spanning
 * the parent's width down to the parent's bottom edge.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("FunctionName")
private fun PurchaseSectionBottomSpaceConstraints(
    bottomSpace: ConstrainedLayoutReference,
) = { constraintRef: ConstrainScope ->
    with(constraintRef) {
        top.linkTo(bottomSpace.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        // With both top and bottom linked, a bias of 1 pushes a shorter element against the
        // parent's bottom.
        verticalBias = 1f
    }
}
