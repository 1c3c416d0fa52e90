/*
 * Retrofit calls for the support chat: fetch a chat's messages, open a chat and post a message.
 * The paths begin with a slash, so they resolve from the host root, not from the base URL's path.
 */
package com.lordavex.fast.simplevpnpro.services.support

import com.lordavex.common.OkResponse
import com.lordavex.fast.simplevpnpro.entities.ChatInitData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MessagesWebservice {

    @GET("/api/open/v1/chat/messages")
    suspend fun getMessages(
        @Query("chat_id") chatId: String,
    ): MessagesResponse

    @POST("/api/open/v1/chat/init")
    suspend fun initChat(
        @Body initData: ChatInitData,
    ): InitChatResponse

    @POST("/api/open/v1/chat/send")
    suspend fun sendMessage(
        @Body message: SendMessage,
    ): OkResponse
}
