package com.lordavex.fast.simplevpnpro.entities

/**
 * The Location columns an upsert rewrites on a row that already exists; the others keep their
 * values.
 */
data class LocationUpdate(
    val id: Int,
    val name: String?,
    val country: String?,
    val location: String?,
    val active: Boolean?,
    val list: Boolean?,
    val vip: Boolean?,
    val imageUrl: String?,
)
