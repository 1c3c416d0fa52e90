/*
 * Wraps a FirebaseRemoteConfig as the app's RemoteConfig; typed reads and version pass straight
 * through to Firebase, while equality, hashing and toString rest on a snapshot of all key-value
 * pairs taken once at construction.
 */
package com.lordavex.remote_config.impl.fb

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordavex.common.ConfigKeys
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.RemoteConfig

internal class FbRemoteConfig(
    private val originFbConfig: FirebaseRemoteConfig
) : RemoteConfig {

    /**
     * Built once; entries a and b whose values are 1 and x give "a-1;b-x".
     */
    private val allData: String =
        originFbConfig.all.map { "${it.key}-${it.value.asString()}" }
            .joinToString(";")

    /**
     * Read live on each access, unlike allData, so it can disagree with the snapshot that equals
     * compares.
     */
    override val version get() = originFbConfig.getLong(ConfigKeys.CONFIG_VERSION.key)

    // Activated values take precedence; defaults are the fallback.
    override fun getBoolean(key: String): Boolean = originFbConfig.getBoolean(key)

    override fun getLong(key: String) = originFbConfig.getLong(key)

    override fun getDouble(key: String): Double = originFbConfig.getDouble(key)

    override fun getString(key: String): String = originFbConfig.getString(key)

    /**
     * Fixed to FB for every instance, whatever the wrapped config holds.
     */
    override val type get() = ConfigSourceTypes.FB

    override fun toString(): String {
        return "$type, ver - $version, data - $allData"
    }

    /**
     * Wrappers over different Firebase instances are equal when their snapshots match; values
     * activated after construction are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FbRemoteConfig) return false

        return allData == other.allData
    }

    /**
     * Uses the same snapshot as equals, keeping equal wrappers' hashes equal.
     */
    override fun hashCode(): Int {
        return allData.hashCode()
    }
}
