/*
 * Holds two lists of endpoint groups, kept apart as direct and proxy.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

data class BlockDetectSettings(
    val direct: List<EndpointGroup>,
    val proxy: List<EndpointGroup>,
)
