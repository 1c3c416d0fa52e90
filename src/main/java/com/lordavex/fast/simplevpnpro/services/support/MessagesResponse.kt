/*
 * Reply of the messages call, stored through the upsert helper.
 */
package com.lordavex.fast.simplevpnpro.services.support

data class MessagesResponse(
    val messages: List<Message>,
)
