/*
 * Room converters that store ConfigSourceTypes as its ordinal.
 */
package com.lordavex.remote_config.impl.database

import androidx.room.TypeConverter
import com.lordavex.remote_config.api.ConfigSourceTypes

internal class ConfigSourceTypesConverter {
    @TypeConverter
    fun fromConfigSourceTypes(value: ConfigSourceTypes): Int {
        return value.ordinal
    }

    @TypeConverter
    fun toConfigSourceTypes(value: Int): ConfigSourceTypes {
        // An ordinal outside the enum's range, such as 99, maps to FB instead of throwing.
        return enumValues<ConfigSourceTypes>().getOrNull(value) ?: ConfigSourceTypes.FB
    }
}
