/*
 * Typed lookups by key over one loaded config, tagged with its version and source.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

interface RemoteConfig {
    fun getString(key: String): String
    fun getDouble(key: String): Double
    fun getBoolean(key: String): Boolean
    fun getLong(key: String): Long
    val version: Long
    val type: ConfigSourceTypes
}
