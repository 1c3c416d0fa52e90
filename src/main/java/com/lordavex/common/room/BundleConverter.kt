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
        // JSON keeps no number types (5L and 2.0 would read back as Int, 1.5f as Double), so the
        // type of each Long, Float and Double value is stored under TYPES_KEY by its key.
        val types = json.filterValues { it is Long || it is Float || it is Double }.mapValues { it.value!!.javaClass.simpleName }
        return JSONObject(if (types.isEmpty()) json else json + (TYPES_KEY to JSONObject(types))).toString()
    }

    @TypeConverter
    fun toBundle(json: String?): Bundle? {
        // Both null and an empty string restore as a null Bundle.
        if (json.isNullOrEmpty()) return null
        val jsonObj = JSONObject(json)
        val bundle = Bundle()
        // Rows stored without TYPES_KEY read their numbers as before.
        val types = jsonObj.remove(TYPES_KEY) as? JSONObject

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
                is Number if types?.optString(key) == "Long" -> bundle.putLong(key, value.toLong())
                is Number if types?.optString(key) == "Float" -> bundle.putFloat(key, value.toFloat())
                is Number if types?.optString(key) == "Double" -> bundle.putDouble(key, value.toDouble())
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

    private companion object {
        // Analytics parameter names hold no '@', so this key clashes with none of them.
        const val TYPES_KEY = "@types"
    }
}
