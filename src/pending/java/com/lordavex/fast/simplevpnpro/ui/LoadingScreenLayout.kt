/*
 * Composes a white progress indicator, centered as a square, into a ConstraintLayout scope. After
 * each composition it records the scope's constraints. The first recorded set fills both clsStart
 * and clsEnd; every later set is sent through the channel.
 */
package com.lordavex.fast.simplevpnpro.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.lordavex.fast.simplevpnpro.ui.theme.white
import kotlinx.coroutines.channels.Channel

@Composable
internal fun Content(
    timestamp: MutableState<Unit>,
    type: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    clsStart: MutableState<RawConstraintSet?>,
    clsEnd: MutableState<RawConstraintSet?>,
) {
    timestamp.value = Unit
    // type is set to Content only while it is still Unknown, so a source set elsewhere is not
    // overwritten.
    if (type.value == CompositionSource.Unknown) {
        type.value = CompositionSource.Content
    }
    // The scope is reset before createRefs so each recomposition builds its references and
    // constraints from a fresh scope.
    scope.reset()
    val (button) = scope.createRefs()

    CircularProgressIndicator(
        modifier = with(scope) { Modifier.constrainAs(button, CenterSquareConstraint) },
        color = white,
    )

    SideEffect(
        remember(scope, channel) {
            {
                // The container object is cloned, so the stored set is kept apart from later
                // changes to the scope.
                val set = RawConstraintSet(scope.containerObject.clone())
                // If either state is still null, the captured set becomes both start and end.
                if (clsStart.value == null || clsEnd.value == null) {
                    clsStart.value = set
                    clsEnd.value = clsStart.value
                } else {
                    // trySend does not suspend; if the channel cannot accept the set, it is
                    // dropped.
                    channel.trySend(set)
                }
            }
        },
    )
}
