/*
 * Room row for one server: an integer primary key id, with nullable country and ip columns.
 */
package com.lordavex.fast.simplevpnpro.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Server(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "country") val country: String?,
    @ColumnInfo(name = "ip") val ip: String?
)
