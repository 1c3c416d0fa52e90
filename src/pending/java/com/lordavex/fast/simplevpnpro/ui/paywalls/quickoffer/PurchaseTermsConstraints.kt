/*
 * Places one composable between the purchase and terms references, centred horizontally in the
 * parent, with wrap-content height and percentage width.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PurchaseTermsConstraints(
    private val purchase: ConstrainedLayoutReference,
    private val terms: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(purchase.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(terms.top)

        constrainAs.height = Dimension.wrapContent
        // Dimension.percent takes a fraction where 1.0 is the full parent width, so
        // wRatioToRoot(380) must yield a value in that range.
        constrainAs.width =
            Dimension.percent(wRatioToRoot(380))
    }
}
