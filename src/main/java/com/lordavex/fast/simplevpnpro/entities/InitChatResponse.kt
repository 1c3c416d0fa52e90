/*
 * Holds a single chat identifier string in the chat_id property.
 */
package com.lordavex.fast.simplevpnpro.entities

data class InitChatResponse(
    val chat_id: String,
)
