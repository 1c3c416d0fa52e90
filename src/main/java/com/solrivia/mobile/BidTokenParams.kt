/*
 * Serializable parameters for a bid token request, with every field defaulting to empty or zero.
 */
package com.solrivia.mobile

import kotlinx.serialization.Serializable

@Serializable
internal data class BidTokenParams @JvmOverloads constructor(
    val format: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val placementID: String = "",
)
