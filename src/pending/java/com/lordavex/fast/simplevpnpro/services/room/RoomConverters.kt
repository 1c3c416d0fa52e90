/*
 * Room type converters. They store a Bundle as marshalled Parcel bytes and a string list as Gson
 * JSON, and map null Bundles or byte arrays to null in both directions.
 */
package com.lordavex.fast.simplevpnpro.services.room

import android.os.Bundle
import android.os.Parcel

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RoomConverters {
    @TypeConverter
    fun fromBundle(bundle: Bundle?): ByteArray? {
        if (bundle == null) return null
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return bytes
    }

    @TypeConverter
    fun toBundle(bytes: ByteArray?): Bundle? {
        if (bytes == null) return null
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the read position at the end, so it is reset here; otherwise
        // readBundle would read from the end of the data.
        parcel.setDataPosition(0)
        val bundle = parcel.readBundle(Bundle::class.java.classLoader)
        parcel.recycle()
        return bundle
    }

    @TypeConverter
    fun fromList(list: List<String>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(value: String): List<String> {
        // The anonymous TypeToken keeps the generic List<String> type that erasure would lose. For
        // example, ["a","b"] parses to a two-element list.
        val listType = object : TypeToken<List<String>>() {}.getType()
        return Gson().fromJson(value, listType)
    }
}
