/*
 * Serializable app metadata record; every field has a default, so an instance can be built with no
 * arguments.
 */
package com.solrivia.mobile.js.modules

import com.solrivia.mobile.SDK_VERSION
import kotlinx.serialization.Serializable

@Serializable
data class AppData(
    val version: String? = null,
    val bundle: String? = null,
    val sdkVersion: String = SDK_VERSION,
    val key: String = "",
    val skadnetIDList: List<String> = emptyList()
)
