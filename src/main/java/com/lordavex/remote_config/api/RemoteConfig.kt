/*
 * Read-only configuration with a version, source type and typed lookups by string key.
 */
package com.lordavex.remote_config.api

interface RemoteConfig {
    val version : Long
    val type : ConfigSourceTypes
    fun getString(key: String) : String
    fun getLong(key: String) : Long
    fun getDouble(key: String) : Double
    fun getBoolean(key: String) : Boolean
}
