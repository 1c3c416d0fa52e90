/*
 * Defines a Room table of messages keyed by a string id, storing the message text and a from value
 * in named columns.
 */
package com.lordavex.fast.simplevpnpro.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Message(
    @ColumnInfo(name = "id") @PrimaryKey val id: String,
    @ColumnInfo(name = "message") val message: String,
    @ColumnInfo(name = "from") val from: String,
)
