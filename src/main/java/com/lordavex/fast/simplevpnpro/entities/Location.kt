package com.lordavex.fast.simplevpnpro.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A VPN location as the backend lists it and the Location table keeps it; every column but id
 * may be null.
 */
@Entity
data class Location(
    @PrimaryKey val id: Int,
    val name: String?,
    val country: String?,
    val location: String?,
    val text: String?,
    val active: Boolean?,
    val list: Boolean?,
    val vip: Boolean?,
    val username: String?,
    val password: String?,
    val instanceIds: String?,
    val imageUrl: String?,
)
