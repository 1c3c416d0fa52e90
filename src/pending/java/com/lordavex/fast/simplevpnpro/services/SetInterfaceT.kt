/*
 * Sets i_2.t from an Int, so 0 stores Optional.empty() and 5 stores Optional.of(5).
 */
package com.lordavex.fast.simplevpnpro.services

import java.util.Optional
import q5.i_2

private class SetInterfaceT(private val interfaceBuilder: i_2) : (Int) -> Unit {
    override fun invoke(v: Int) {
        interfaceBuilder.t = if (v == 0) Optional.empty() else Optional.of(v)
    }
}
