/*
 * Constraint lambda that centers a ConstraintLayout reference in its parent and gives both
 * dimensions a 1:1 ratio, keeping it square.
 */
package com.lordavex.fast.simplevpnpro.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object CenterSquareConstraint : (ConstrainScope) -> Unit {
    override fun invoke(self: ConstrainScope) {
        with(self) {
            centerTo(parent)
            width = Dimension.ratio("1:1")
            height = Dimension.ratio("1:1")
        }
    }
}
