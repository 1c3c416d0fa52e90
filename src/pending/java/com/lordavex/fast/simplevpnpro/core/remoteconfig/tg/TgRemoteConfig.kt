/*
 * Exposes a possibly null JSON object as a RemoteConfig for the TG source. Each typed getter
 * returns the stored value, or a fixed default (false, 0.0, 0 or "") when data is null, the key is
 * missing, or the value can't be read as that type. The version is worked out once, and two
 * instances are equal exactly when their JSON data is equal.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.tg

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

class TgRemoteConfig(private val data: JsonObject?) : RemoteConfig {
    override fun getBoolean(key: String): Boolean {
        return if (data?.contains(key) == true) {
            // A value that isn't a boolean primitive, such as "yes", gives false.
            data[key].getAsJsonPrimitive()?.booleanOrNull ?: false
        } else false
    }

    override fun getDouble(key: String): Double {
        return if (data?.contains(key) == true) {
            data[key]
                .getAsJsonPrimitive()
                ?.doubleOrNull ?: 0.0
        } else 0.0
    }

    override fun getLong(key: String): Long {
        // Content that isn't a whole number, such as "3.5", makes longOrNull null and gives 0.
        return if (data?.contains(key) == true) {
            data[key]
                .getAsJsonPrimitive()
                ?.longOrNull ?: 0
        } else 0
    }

    override fun getString(key: String): String {
        return if (data?.contains(key) == true) {
            // A primitive gives its plain content and JSON null gives ""; other elements give
            // their JSON text.
            val element = data[key]
            if (element is JsonPrimitive) element.contentOrNull ?: "" else element?.toString() ?: ""
        } else ""
    }

    /**
     * Computed on first access only; an empty config gives -1, which a missing configVersion (read
     * as 0) can never produce.
     */
    override val version: Long by lazy {
        if (data.isEmptyConfig()) -1L
        else getLong("configVersion")
    }

    override val type: ConfigSourceTypes
        get() = ConfigSourceTypes.TG

    /**
     * Equality and hashCode both use only data, so they stay consistent; two instances with null
     * data are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other is TgRemoteConfig) {
            data == other.data
        } else false
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        // Reading version here runs its lazy computation if it hasn't run yet.
        return "$type, ver - $version, data - $data"
    }
}
