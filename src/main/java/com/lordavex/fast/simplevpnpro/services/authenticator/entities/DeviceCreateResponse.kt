/*
 * Immutable holder with a single string field named device_token.
 */
package com.lordavex.fast.simplevpnpro.services.authenticator.entities

data class DeviceCreateResponse(
    val device_token: String
)
