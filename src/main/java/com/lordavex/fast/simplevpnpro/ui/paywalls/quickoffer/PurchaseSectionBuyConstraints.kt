/*
 * Builds a constraint lambda that fills the parent's width between buy and allPlans, with a height
 * scaled against sectionHeight.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("FunctionName")
private fun PurchaseSectionBuyConstraints(
    buy: ConstrainedLayoutReference,
    allPlans: ConstrainedLayoutReference,
    sectionHeight: Int
) = { constraintRef: ConstrainScope ->
    with(constraintRef) {
        top.linkTo(buy.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(allPlans.top)
        // 16.dp.value is the plain float 16, so a sectionHeight of 800 gives 0.02, i.e. 2% of the
        // parent's height; a sectionHeight of zero gives infinity.
        height = Dimension.percent(16.dp.value / sectionHeight)
        width = Dimension.fillToConstraints
    }
}
