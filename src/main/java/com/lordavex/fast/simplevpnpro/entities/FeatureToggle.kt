/*
 * Named on/off toggle that carries an optional extra value, which may be null.
 */
package com.lordavex.fast.simplevpnpro.entities

data class FeatureToggle (
    val id: Long,
    val name: String,
    val enabled: Boolean,
    val value: String?
)
