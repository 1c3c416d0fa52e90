/*
 * Places one composable between the title and purchase references with percentage-based width and
 * height.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PurchaseTitleConstraints(
    private val title: ConstrainedLayoutReference,
    private val purchase: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(title.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(purchase.top)

        constrainAs.width =
            Dimension.percent(wRatioToRoot(306))

        // Because the height is fixed rather than wrap-content, the element stays centred between
        // title and purchase even when it is taller or shorter than the gap.
        constrainAs.height =
            Dimension.percent(hRatioToRoot(332))
    }
}
