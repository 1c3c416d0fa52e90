/*
 * Holds a born and expire time pair that is compared against currentTimeMillis, with Gson helpers
 * to store it as a JSON string.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.manager

import com.google.gson.GsonBuilder
import com.lordavex.common.currentTimeMillis

 data class AppLive(
    val expire: Long,
    val born: Long
) {

    fun hasPropertyActivatedTime(): Boolean {
        // The comparison is strict, so this returns false when born equals the current time.
        return born < currentTimeMillis()
    }

    fun isNotExpired(): Boolean {
        return expire > currentTimeMillis()
    }

    fun toJsonString(): String {
        // Any Gson failure yields an empty string instead of throwing.
        return kotlin.runCatching { GsonBuilder().create().toJson(this) }
            .getOrDefault("")
    }

    companion object {
        fun fromJsonString(src: String): AppLive? {
            return kotlin.runCatching {
                val gson = GsonBuilder().create()
                gson.fromJson(src, AppLive::class.java)
            }.getOrNull()
        }
    }
}
