/*
 * Serializable width and height, each null when absent from the input.
 */
package com.solrivia.mobile.ads.scene

import kotlinx.serialization.Serializable

@Serializable
data class Size(
    val width: Double? = null,
    val height: Double? = null,
)
