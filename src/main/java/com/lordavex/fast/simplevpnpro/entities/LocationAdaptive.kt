/*
 * Describes one location entry, and every field except the Int id is nullable.
 */
package com.lordavex.fast.simplevpnpro.entities

/**
 * Equality and hashCode compare all fields, including username and password.
 */
data class LocationAdaptive(
    val id: Int,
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
    val altTun: String?,
    val protocol: String?
)
