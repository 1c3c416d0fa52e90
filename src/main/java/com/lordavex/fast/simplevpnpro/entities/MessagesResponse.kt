/*
 * Wraps a list of Message entities in a messages property.
 */
package com.lordavex.fast.simplevpnpro.entities

data class MessagesResponse(
    val messages: List<Message>,
)
