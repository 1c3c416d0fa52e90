/*
 * Sets i_2.l from a string, storing Optional.empty() for an empty string, otherwise
 * Optional.of(v).
 */
package com.lordavex.fast.simplevpnpro.services

import java.util.Optional
import q5.i_2

private class SetInterfaceL(private val interfaceBuilder: i_2) : (String) -> Unit {
    override fun invoke(v: String) {
        interfaceBuilder.l = if (v == "") Optional.empty() else Optional.of(v)
    }
}
