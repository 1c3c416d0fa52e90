/*
 * Serializable record of a fidelity level with nonce, timestamp and signature strings, all
 * optional.
 */
package com.solrivia.mobile.ads.scene

import kotlinx.serialization.Serializable

@Serializable
data class Fidelity(
    val fidelity: Int? = null,
    val nonce: String? = null,
    val timestamp: String? = null,
    val signature: String? = null,
)
