/*
 * Request body for sending a support message; Gson writes the token field as
 * update_firebase_token.
 */
package com.lordavex.fast.simplevpnpro.services.support

import com.google.gson.annotations.SerializedName

data class SendMessage(
    val chat_id: String,
    val message: String,
    val time: String,
    val uid: String,
    @SerializedName("update_firebase_token")
    val updateFirebaseToken: String,
)
