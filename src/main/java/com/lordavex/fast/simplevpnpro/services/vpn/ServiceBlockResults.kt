/*
 * Pairs whether an outcome succeeded with whether it was mandatory.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

data class ServiceBlockResults(
    val isMandatory: Boolean,
    val success: Boolean
)
