/*
 * Holds one named feature toggle: its id, on/off flag and optional value.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles

data class FeatureToggle(
    val id: Long,
    val name: String,
    val enabled: Boolean,
    val value: String?
)
