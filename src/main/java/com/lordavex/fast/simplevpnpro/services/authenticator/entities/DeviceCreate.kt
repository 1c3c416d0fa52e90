/*
 * Immutable holder of six strings that identify an account and a device.
 */
package com.lordavex.fast.simplevpnpro.services.authenticator.entities

data class DeviceCreate(
    val email: String,
    val uid: String,
    val deviceUid: String,
    val deviceName: String,
    val token: String,
    val type: String
)
