/*
 * Sets i_2.v from a Long, so 0L stores Optional.empty() and 5L stores Optional.of(5L).
 */
package com.lordavex.fast.simplevpnpro.services

import java.util.Optional
import q5.i_2

private class SetInterfaceV(private val interfaceBuilder: i_2) : (Long) -> Unit {
    override fun invoke(v: Long) {
        interfaceBuilder.v = if (v == 0L) Optional.empty() else Optional.of(v)
    }
}
