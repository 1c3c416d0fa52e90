/*
 * Groups chat_id, message text, time and uid, all held as strings.
 */
package com.lordavex.fast.simplevpnpro.entities

data class SendMessage(
    val chat_id: String,
    val message: String,
    val time: String,
    val uid: String,
)
