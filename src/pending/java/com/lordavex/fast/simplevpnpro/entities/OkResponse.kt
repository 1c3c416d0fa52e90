package com.lordavex.fast.simplevpnpro.entities

/**
 * The only thing this reply carries is a success flag.
 */
data class OkResponse(
    val success: Boolean,
)
