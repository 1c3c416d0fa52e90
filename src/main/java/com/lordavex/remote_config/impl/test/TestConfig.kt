/*
 * Holds a test key-value config behind the RemoteConfig interface. Every getter reads through
 * `data`, which is the raw map until `activate` or `deactivate` swaps in a copy whose version key
 * is set to Long.MAX_VALUE or Long.MIN_VALUE. Key lookup ignores case, and missing or unparsable
 * values fall back to defaults. `toDbEntity` serializes `data` to JSON for storage.
 */
package com.lordavex.remote_config.impl.test

import com.lordavex.common.ConfigKeys
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.RemoteConfig
import com.lordavex.remote_config.impl.ConfigsRowTextsDbEntity
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TestConfig(private val rawData: Map<String, String>?) : RemoteConfig {

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other !is TestConfig) return false
        return data == other.data
    }

    override fun hashCode(): Int = data.hashCode()

    /**
     * Gives -1 when nothing but the version key is present. Otherwise it gives the version key's
     * value, or 0 if that key is absent or not a number.
     */
    override val version: Long by lazy {
        if (isEmptyConfig(data)) -1L
        else getLong(ConfigKeys.CONFIG_VERSION.key)
    }

    private var dataWithMaxVersion: Map<String, String>? = null
    val data: Map<String, String>?
        get() = dataWithMaxVersion ?: rawData

    private fun copyWithVersion(map: Map<String, String>, version: Long): Map<String, String> =
        map.toMutableMap().apply {
            set(ConfigKeys.CONFIG_VERSION.key, version.toString())
        }

    /**
     * Matches keys case-insensitively: "Flag" finds a stored "flag". If keys differ only in case,
     * the first one in iteration order wins. A null map gives null.
     */
    private fun ifHas(map: Map<String, String>?, key: String): String? = map?.let {
        map.keys
            .find { it.lowercase() == key.lowercase() }
            ?.let { map[it] }
    }

    /**
     * True for a null map or one whose only key is the version key, so {version: "3"} counts as
     * empty.
     */
    private fun isEmptyConfig(map: Map<String, Any?>?): Boolean = map?.let {
        map.keys.filter { it != ConfigKeys.CONFIG_VERSION.key }.isNullOrEmpty()
    } ?: true

    /**
     * Upgrades data version
     */
    fun activate(): Boolean {
        // An empty config is left untouched and reports false. Otherwise the current data,
        // including any earlier copy, is replaced with a copy whose version key is Long.MAX_VALUE.
        if (isEmptyConfig(data)) return false
        dataWithMaxVersion = data?.let { copyWithVersion(it, Long.MAX_VALUE) }
        return true
    }

    /**
     * Downgrades data version
     */
    fun deactivate(): Boolean = data.let {
        if (isEmptyConfig(it)) return false
        dataWithMaxVersion = data?.let { copyWithVersion(it, Long.MIN_VALUE) }
        return true
    }


    /**
     * Strict parsing accepts only exact "true" or "false", so "TRUE" yields false.
     */
    override fun getBoolean(key: String): Boolean =
        ifHas(data, key)?.toBooleanStrictOrNull() ?: false

    override fun getDouble(key: String): Double =
        ifHas(data, key)?.toDoubleOrNull() ?: 0.0

    override fun getLong(key: String): Long =
        ifHas(data, key)?.toLongOrNull() ?: 0L

    override fun getString(key: String): String =
        ifHas(data, key) ?: ""


    override val type: ConfigSourceTypes
        get() = ConfigSourceTypes.TEST

    /**
     * Returns null if JSON encoding throws. The entity always carries Long.MAX_VALUE, whatever the
     * config's version.
     */
    fun toDbEntity(): ConfigsRowTextsDbEntity? =
        runCatching { Json.encodeToString<Map<String, String>?>(data) }.getOrNull()
            ?.let { str ->
                ConfigsRowTextsDbEntity(type, str, Long.MAX_VALUE)
            }

    override fun toString(): String {
        return "$type, ver - $version, data - $data"
    }

}
