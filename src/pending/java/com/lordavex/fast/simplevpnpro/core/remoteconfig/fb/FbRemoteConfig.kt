/*
 * Adapts the wrapped e_2 to the RemoteConfig interface. Long and String reads go straight to its e
 * and f calls. Double and Boolean reads try two sources reached through its h field, h.c first and
 * then h.d, and call h.b only when the first source answers. A key that neither source can supply
 * is passed with its type name to i_2.e and gives 0.0 or false. Equality, hash and text form all
 * rest on one string built from the entries of c().
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.fb

import com.lordavex.fast.simplevpnpro.core.remoteconfig.ConfigSourceTypes
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfig
import org.json.JSONException
import q4.e_2
import r4.i_2
import r4.o_2

/**
 * Remote config wrapper for firebase.
 */
internal class FbRemoteConfig(
    private val originFbConfig: e_2
) : RemoteConfig {
    /**
     * Built on first use and then kept, so later changes in c() do not change equality or hash.
     * Each entry value must be an o_2 or the cast throws; entries a→"1" and b→"x" give "a-1;b-x".
     */
    private val allData by lazy {
        originFbConfig.c()
            .map { "${it.key}-${(it.value as o_2).d()}" }
            .joinToString(";")
    }

    override val type: ConfigSourceTypes
        get() = ConfigSourceTypes.FB

    /**
     * Uses the same Long lookup as getLong, under the key "configVersion".
     */
    override val version: Long
        get() = originFbConfig.e("configVersion")

    override fun getLong(key: String): Long = originFbConfig.e(key)

    override fun getDouble(key: String): Double {
        val result = originFbConfig
            .h
            .c
            .c()
            ?.let {
                // A missing key or a non-numeric value makes getDouble throw JSONException;
                // turning that into null lets the chain fall through to h.d.
                try {
                    it.b.getDouble(key)
                } catch (e: JSONException) {
                    null
                }
            }
            ?.apply {
                // Runs only for a value from the first source, and apply leaves the Double
                // unchanged. A value that comes from h.d skips this call.
                originFbConfig.h.b(
                    originFbConfig.h.c.c(),
                    key
                )
            }
            ?: originFbConfig
                .h
                .d
                .c()
                ?.let {
                    try {
                        it.b.getDouble(key)
                    } catch (e: JSONException) {
                        null
                    }
                }

        return result ?: run {
            i_2.e(
                key,
                "Double"
            )
            0.0
        }
    }

    override fun getBoolean(key: String): Boolean {
        val first = originFbConfig.h
        val firstValue = i_2.d(first.c, key)

        if (firstValue != null) {
            // Text that matches neither the true pattern nor the false pattern falls through to
            // the second source instead of failing.
            val isTrue = i_2.e.matcher(firstValue).matches()
            val isFalse = i_2.f.matcher(firstValue).matches()

            if (isTrue) {
                originFbConfig.h.b(
                    originFbConfig.h.c.c(),
                    key
                )
                return true
            }

            if (isFalse) {
                originFbConfig.h.b(
                    originFbConfig.h.c.c(),
                    key
                )
                return false
            }
        }

        // The second source decides without calling h.b. Unmatched text and a missing key are both
        // reported and give false.
        val second = i_2.d(originFbConfig.h.d, key)
        if (second != null) {
            val isTrue = i_2.e.matcher(second).matches()
            val isFalse = i_2.f.matcher(second).matches()
            return if (isTrue) {
                true
            } else if (isFalse) {
                false
            } else {
                i_2.e(
                    key,
                    "Boolean"
                )
                false
            }
        }

        i_2.e(
            key,
            "Boolean"
        )
        return false
    }

    override fun getString(key: String): String = originFbConfig.f(key)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FbRemoteConfig) return false
        // Two wrappers are equal when their entry strings match, even if they wrap different
        // objects.
        return allData == other.allData
    }

    override fun hashCode(): Int = allData.hashCode()

    override fun toString(): String = "$type, ver - $version, data - $allData"
}
