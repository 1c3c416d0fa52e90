package com.lordavex.fast.simplevpnpro.services.support.push

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One support push shown and not yet read: the id of its chat message.
 */
@Entity
data class SupportNotification(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
)
