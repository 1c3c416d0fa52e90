package com.solrivia.mobile

import kotlinx.serialization.Serializable

/**
 * Optional per-ad-load parameters.
 */
@Serializable
data class LoadParams @JvmOverloads constructor(
    val bidFloor: Double? = null,
    val placementName: String? = null,
    val testMode: Boolean? = null,
    val testGaid: String? = null,
    val userId: String? = null,
    val age: Int? = null,
    val gender: String? = null,
    val mediationAdFormat: String? = null,
)
