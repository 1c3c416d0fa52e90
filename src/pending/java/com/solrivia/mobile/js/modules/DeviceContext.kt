package com.solrivia.mobile.js.modules

import kotlinx.serialization.Serializable

/**
 * Device context: extension data plus app-provided key/value pairs.
 */
@Serializable
data class DeviceContext(
    val ext: DeviceContextExt? = null,
    val appExt: Map<String, String>? = null,
)
