/*
 * Snapshots the current constraint layout container as a raw constraint set; once both start and
 * end hold a set, later snapshots are posted to the update channel.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import channels.UpdateChannel
import kotlin.jvm.functions.Function0

internal class DescriptionConstraintSetAction(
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
            // On the first call, or whenever either state is null, both states receive the same
            // new snapshot.
            start.value = set
            end.value = start.value
        }
    }
}
