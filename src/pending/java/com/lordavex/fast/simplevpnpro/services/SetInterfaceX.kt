/*
 * Sets i_2.x from a Long, so 0L stores Optional.empty() and 5L stores Optional.of(5L).
 */
package com.lordavex.fast.simplevpnpro.services

import java.util.Optional
import q5.i_2

private class SetInterfaceX(private val interfaceBuilder: i_2) : (Long) -> Unit {
    override fun invoke(v: Long) {
        interfaceBuilder.x = if (v == 0L) Optional.empty() else Optional.of(v)
    }
}
