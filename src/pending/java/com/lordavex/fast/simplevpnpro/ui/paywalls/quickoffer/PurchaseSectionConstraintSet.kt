/*
 * Snapshots the layout scope's constraints on each invoke and either stores the snapshot in both
 * MutableState holders or passes it to channel.c.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import sk.r_2

class PurchaseSectionConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: r_2,
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later snapshots are sent through the channel.
        if (start.value != null && end.value != null) {
            channel.c(set)
        } else {
            // Runs when either state is null, so a half-filled pair is reset; filling both makes
            // the next invoke take the channel branch.
            start.value = set
            end.value = start.value
        }
    }
}
