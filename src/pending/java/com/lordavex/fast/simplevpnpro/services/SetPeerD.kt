/*
 * Sets m_2.d to Optional.of(v), with no case that stores an empty value.
 */
package com.lordavex.fast.simplevpnpro.services

import java.util.Optional
import q5.m_2
import r5.b

private class SetPeerD(private val peerBuilder: m_2) : (b) -> Unit {
    override fun invoke(v: b) {
        peerBuilder.d = Optional.of(v)
    }
}
