package com.lordavex.fast.simplevpnpro.entities

/**
 * Body of the appconfig call; browser and ipsecure are read by the browser selector.
 */
data class AppconfigResponse(
    val browser: Boolean,
    val ipsecure: Boolean
)
