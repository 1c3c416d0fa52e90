/*
 * Wraps a parsed JSON object as a RemoteConfig from the GD source. Typed getters look a key up and
 * return a fixed default when the data is null, the key is missing or the value cannot be read as
 * that type. The version is computed once from "configVersion". Equality and hashing depend only
 * on the wrapped JSON.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.gd

import com.lordavex.fast.simplevpnpro.core.remoteconfig.ConfigSourceTypes
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfig
import com.lordavex.fast.simplevpnpro.core.remoteconfig.getAsJsonPrimitive
import com.lordavex.fast.simplevpnpro.core.remoteconfig.isEmptyConfig

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

class GdRemoteConfig(
    private val data: JsonObject?
) : RemoteConfig {
    override val type: ConfigSourceTypes get() = ConfigSourceTypes.GD
    /**
     * Lazy, so it is computed once; an empty config gives -1, and a present config without the key
     * gives 0.
     */
    override val version: Long by lazy {
        if (data.isEmptyConfig()) -1L
        else getLong(key = "configVersion")
    }


    /**
     * A null primitive, or content other than a boolean literal, falls back to false.
     */
    override fun getBoolean(key: String): Boolean {
        return data
            ?.takeIf { it.contains(key) }
            ?.get(key)
            ?.getAsJsonPrimitive()
            ?.booleanOrNull ?: false
    }

    /**
     * A primitive gives its plain content and JSON null gives ""; other elements give their JSON
     * text. A missing key gives an empty string.
     */
    override fun getString(key: String): String {
        return data
            ?.takeIf { it.contains(key) }
            ?.get(key)
            ?.let { if (it is JsonPrimitive) it.contentOrNull else it.toString() }
            .orEmpty()
    }

    /**
     * For example, "abc" has no double value, so the result is 0.0.
     */
    override fun getDouble(key: String): Double {
        return data
            ?.takeIf { it.contains(key) }
            ?.get(key)
            ?.getAsJsonPrimitive()
            ?.doubleOrNull ?: 0.0
    }

    /**
     * longOrNull reads the primitive's content, so both "7" and 7 give 7, while 1.5 gives 0.
     */
    override fun getLong(key: String): Long {
        return data
            ?.takeIf { it.contains(key) }
            ?.get(key)
            ?.getAsJsonPrimitive()
            ?.longOrNull ?: 0L
    }

    override fun toString(): String {
        return "$type, ver - $version, data - $data"
    }

    /**
     * Hashes only data, which matches equals, since type is the same for every instance.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GdRemoteConfig) return false
        return data == other.data
    }

}
