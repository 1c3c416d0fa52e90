package com.lordavex.remote_config.impl.fb

import aa.h_2
import ba.j
import ba.q_2
import com.lordavex.common.ConfigKeys
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.RemoteConfig
import org.json.JSONException

/**
 * Equality and hash depend only on allData, which is fixed at construction.
 */
internal class FbRemoteConfig(
    private val originFbConfig: h_2
) : RemoteConfig {

    /**
     * Built once; entries a and b whose d() are 1 and x give "a-1;b-x". The cast throws if a value
     * is not q_2.
     */
    private val allData: String =
        originFbConfig.b().map { "${it.key}-${(it.value as q_2).d()}" }
            .joinToString(";")

    override fun getVersion() = originFbConfig.d(ConfigKeys.CONFIG_VERSION.key)

    // Activated values take precedence and notify listeners; defaults are the fallback.
    override fun getBoolean(key: String): Boolean {
        val handler = originFbConfig.h
        val activatedCache = handler.c
        val activatedValue = j.d(activatedCache, key)
        val truePattern = j.e
        val falsePattern = j.f
        // A value matching neither pattern falls through to the defaults instead of returning
        // false.
        if (activatedValue != null) {
            if (truePattern.matcher(activatedValue).matches()) {
                handler.b(key, activatedCache.d())
                return true
            }
            if (falsePattern.matcher(activatedValue).matches()) {
                handler.b(key, activatedCache.d())
                return false
            }
        }
        // The default path never calls handler.b.
        val defaultValue = j.d(handler.d, key)
        if (defaultValue != null) {
            if (truePattern.matcher(defaultValue).matches()) {
                return true
            }
            if (falsePattern.matcher(defaultValue).matches()) {
                return false
            }
        }
        // Reached when neither source has a value that matches a pattern.
        j.e(key, "Boolean")
        return false
    }

    override fun getLong(key: String) = originFbConfig.d(key)

    /**
     * The containers are read directly, so a missing or non-numeric value throws JSONException and
     * counts as absent.
     */
    override fun getDouble(key: String): Double {
        val handler = originFbConfig.h
        val activatedCache = handler.c
        val activatedContainer = activatedCache.d()
        val activatedValue: Double? = if (activatedContainer != null) {
            try {
                activatedContainer.b.getDouble(key)
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        // Only a parsed activated value calls handler.b.
        if (activatedValue != null) {
            handler.b(key, activatedCache.d())
            return activatedValue
        }
        val defaultContainer = handler.d.d()
        var defaultValue: Double? = null
        if (defaultContainer != null) {
            try {
                defaultValue = defaultContainer.b.getDouble(key)
            } catch (e: JSONException) {
                // missing or non-numeric default, reported below
            }
        }
        if (defaultValue != null) {
            return defaultValue
        }
        // Falls back to 0.0 when neither source parses.
        j.e(key, "Double")
        return 0.0
    }

    override fun getString(key: String): String {
        val handler = originFbConfig.h
        val activatedCache = handler.c
        val activatedValue = j.d(activatedCache, key)
        // Any non-null activated value is returned with no check of its form.
        if (activatedValue != null) {
            handler.b(key, activatedCache.d())
            return activatedValue
        }
        val defaultValue = j.d(handler.d, key)
        if (defaultValue != null) {
            return defaultValue
        }
        // Missing in both sources yields an empty string.
        j.e(key, "String")
        return ""
    }

    override fun getType() = ConfigSourceTypes.FB

    override fun toString(): String {
        return "${getType()}, ver - ${getVersion()}, data - $allData"
    }

    /**
     * Configs with equal allData are equal even when they wrap different objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FbRemoteConfig) return false

        return allData == other.allData
    }

    override fun hashCode(): Int {
        return allData.hashCode()
    }
}
