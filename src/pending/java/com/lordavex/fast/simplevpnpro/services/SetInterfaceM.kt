/*
 * Sets i_2.m from a string, storing Optional.empty() for an empty string, otherwise
 * Optional.of(v).
 */
package com.lordavex.fast.simplevpnpro.services

import java.util.Optional
import q5.i_2

private class SetInterfaceM(private val interfaceBuilder: i_2) : (String) -> Unit {
    override fun invoke(v: String) {
        interfaceBuilder.m = if (v == "") Optional.empty() else Optional.of(v)
    }
}
