package com.lordavex.common.room

import android.os.Bundle
import androidx.room.TypeConverter
import org.json.JSONArray
import org.json.JSONObject

class BundleConverter {

    @TypeConverter
    fun fromBundle(bundle: Bundle?): String? {
        bundle ?: return null
        // Nested bundles are stored as JSON object strings, not as JSON objects; toBundle turns
        // any string shaped like {...} back into a Bundle.
        val json = bundle.keySet().associateWith { key ->
            val value = bundle.get(key)
            when (value) {
                is Bundle -> fromBundle(value) // рекурсивно
                else -> value
            }
        }
        return JSONObject(json).toString()
    }

    @TypeConverter
    fun toBundle(json: String?): Bundle? {
        // Both null and an empty string restore as a null Bundle.
        if (json.isNullOrEmpty()) return null
        val jsonObj = JSONObject(json)
        val bundle = Bundle()

        for (key in jsonObj.keys()) {
            when (val value = jsonObj.get(key)) {
                is String -> {
                    // Any string value shaped like a JSON object comes back as a nested Bundle,
                    // even one that was stored as a plain string.
                    if (value.startsWith("{") && value.endsWith("}")) {
                        try {
                            val nested = JSONObject(value)
                            bundle.putBundle(key, toBundle(nested.toString()))
                        } catch (_: Exception) {
                            bundle.putString(key, value)
                        }
                    } else bundle.putString(key, value)
                }
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Double -> bundle.putDouble(key, value)
                is JSONObject -> bundle.putBundle(key, toBundle(value.toString()))
                is JSONArray -> bundle.putString(key, value.toString())
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }
}
