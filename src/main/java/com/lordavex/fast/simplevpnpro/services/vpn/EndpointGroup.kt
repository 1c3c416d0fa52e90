/*
 * Bundles endpoints under one type string, with a mandatory flag and protocol names.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

data class EndpointGroup(
    val type: String,
     val endpoints: List<Endpoint>,
    val isMandatory: Boolean,
    val protocols: List<String>
)
