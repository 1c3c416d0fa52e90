/*
 * Defines a Room entity storing one value per unique key, where the value column may be null.
 */
package com.lordavex.fast.simplevpnpro.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Setting(@PrimaryKey @ColumnInfo(name = "key") val key: String,
                   @ColumnInfo(name = "value") val value: String?)
