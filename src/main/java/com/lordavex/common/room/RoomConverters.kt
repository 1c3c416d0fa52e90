/*
 * Stores a list of strings as JSON array text with Gson and reads it back. A null list is written
 * as an empty array, and null or blank text reads back as an empty list.
 */
package com.lordavex.common.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RoomConverters {

    @TypeConverter
    fun fromList(value: List<String>?): String {
        return Gson().toJson(value ?: emptyList<String>())
    }

    @TypeConverter
    fun fromString(value: String?): List<String> {
        val type = object : TypeToken<List<String>>() {}.type
        if (value.isNullOrBlank()) return emptyList()
        // Malformed JSON also yields an empty list instead of throwing.
        return runCatching {
            Gson().fromJson<List<String>>(value, type)
        }.getOrNull().orEmpty()
    }
}
