/*
 * Positions one composable below the description reference and above the subscriptionTerms
 * reference, spanning the parent's full width; an instance works as any ConstrainScope lambda.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DescriptionConstraints(
    private val description: ConstrainedLayoutReference,
    private val subscriptionTerms: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(description.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(subscriptionTerms.top)
        // Since both top and bottom are linked, a wrap-content height leaves the element centred
        // vertically in the gap between the two references.
        constrainAs.height = Dimension.wrapContent
        constrainAs.width = Dimension.fillToConstraints
    }
}
