/*
 * Lets Room store a ConfigSourceTypes value as its ordinal integer and read it back.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

import androidx.room.TypeConverter

class ConfigSourceTypesConverter {

    @TypeConverter
    fun fromConfigSourceTypes(value: ConfigSourceTypes): Int = value.ordinal

    @TypeConverter
    fun toConfigSourceTypes(value: Int): ConfigSourceTypes =
        ConfigSourceTypes.entries.getOrElse(value) { ConfigSourceTypes.FB }
}
