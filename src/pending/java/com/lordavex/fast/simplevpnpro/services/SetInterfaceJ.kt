/*
 * Sets i_2.j from a string, storing Optional.empty() for an empty string, otherwise
 * Optional.of(v).
 */
package com.lordavex.fast.simplevpnpro.services

import java.util.Optional
import q5.i_2

private class SetInterfaceJ(private val interfaceBuilder: i_2) : (String) -> Unit {
    override fun invoke(v: String) {
        interfaceBuilder.j = if (v == "") Optional.empty() else Optional.of(v)
    }
}
