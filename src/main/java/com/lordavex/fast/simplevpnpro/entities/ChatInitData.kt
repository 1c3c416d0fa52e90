package com.lordavex.fast.simplevpnpro.entities

/**
 * What the support chat needs to open: the install's id, the app and its version, and the push
 * token for answers.
 */
@Suppress("ConstructorParameterNaming")
data class ChatInitData(
    val uid: String,
    val app_id: String,
    val app_version: String,
    val firebase_token: String,
)
