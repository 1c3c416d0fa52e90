package com.lordavex.fast.simplevpnpro.entities

/**
 * Body of the chat init request: who opens the support chat.
 */
data class ChatInitData(
    val uid: String,
    val app_id: String,
    val app_version: String,
    val firebase_token: String,
)
