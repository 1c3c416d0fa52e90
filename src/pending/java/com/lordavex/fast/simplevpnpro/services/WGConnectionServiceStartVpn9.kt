/*
 * Stores the given subnet string in the builder's k field, with an empty string mapped to
 * Optional.empty().
 */
package com.lordavex.fast.simplevpnpro.services

import java.util.Optional
import q5.i_2

class WGConnectionServiceStartVpn9(private val builder: i_2) : (String) -> Unit {
    override fun invoke(cachedSubnets: String) {
        builder.k = if (cachedSubnets == "") Optional.empty() else Optional.of(cachedSubnets)
    }
}
