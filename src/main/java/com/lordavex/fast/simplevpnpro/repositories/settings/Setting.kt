/*
 * Room row holding one setting: a unique string key and its nullable string value.
 */
package com.lordavex.fast.simplevpnpro.repositories.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Setting(
    @PrimaryKey
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "value")
    val value: String?
)
