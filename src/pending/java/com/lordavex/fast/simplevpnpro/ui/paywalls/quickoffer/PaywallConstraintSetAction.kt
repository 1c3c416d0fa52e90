/*
 * Captures the constraint layout container as a raw constraint set on each call; the first capture
 * seeds both the start and end states, and later captures go to the update channel.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import channels.UpdateChannel
import kotlin.jvm.functions.Function0

internal class PaywallConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: UpdateChannel,
) : Function0<Unit> {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            channel.post(set)
        } else {
            start.value = set
            // end takes start's value, so after seeding both states refer to the same set.
            end.value = start.value
        }
    }
}
