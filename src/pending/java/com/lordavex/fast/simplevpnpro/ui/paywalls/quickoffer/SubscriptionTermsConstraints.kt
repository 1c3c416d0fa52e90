/*
 * Anchors one composable below the subscriptionTerms reference and above the parent's bottom edge,
 * centred horizontally with wrap-content height.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SubscriptionTermsConstraints(
    private val subscriptionTerms: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(subscriptionTerms.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With the bottom on the parent edge, the wrap-content height centres the element in the
        // space left below subscriptionTerms.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.height = Dimension.wrapContent
        constrainAs.width =
            Dimension.percent(wRatioToRoot(380))
    }
}
