/*
 * Chat init reply; its chat_id is stored and reused for later sends.
 */
package com.lordavex.fast.simplevpnpro.services.support

data class InitChatResponse(
    val chat_id: String,
)
