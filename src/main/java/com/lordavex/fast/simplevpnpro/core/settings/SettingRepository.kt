/*
 * Declares a key-value settings store with one setter per value type (String, Boolean, Double,
 * Long) and two ways to read each type back. The Flow getters return a stream for observing a key,
 * while the Now getters return one value directly to the caller. Every getter takes a default
 * value of the same type as the setting.
 */
package com.lordavex.fast.simplevpnpro.core.settings

import kotlinx.coroutines.flow.Flow

interface SettingRepository {
    fun set(key: String, value: String)
    fun set(key: String, value: Boolean)
    fun set(key: String, value: Double)
    fun set(key: String, value: Long)

    fun getString(key: String, defaultValue: String): Flow<String>
    fun getBoolean(key: String, defaultValue: Boolean): Flow<Boolean>
    fun getDouble(key: String, defaultValue: Double): Flow<Double>
    fun getLong(key: String, defaultValue: Long): Flow<Long>

    /**
     * These synchronous getters return a plain value instead of a stream.
     */
    fun getStringNow(key: String, defaultValue: String): String
    fun getBooleanNow(key: String, defaultValue: Boolean): Boolean
    fun getDoubleNow(key: String, defaultValue: Double): Double
    fun getLongNow(key: String, defaultValue: Long): Long
}
