/*
 * Holds a type, its destinations and protocols, and whether it is mandatory.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

data class TargetConfig(
    val type: String,
    val destinations: List<String>,
    val isMandatory: Boolean,
    val protocols: List<String>
)
