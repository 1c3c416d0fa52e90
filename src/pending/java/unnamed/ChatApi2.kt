/*
 * Retrofit interface for a chat service: two POST calls start a chat and send a message, and a GET
 * call fetches a chat's messages.
 */
package unnamed

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

private interface ChatApi2 {
    @POST("/api/open/v1/chat/init")
    suspend fun initChat(@Body initData: ChatInitRequest): ChatInitResponse

    @POST("/api/open/v1/chat/send")
    suspend fun sendMessage(@Body message: ChatMessageRequest): ChatSendResponse

    /**
     * chatId is sent as the chat_id query parameter.
     */
    @GET("/api/open/v1/chat/messages")
    suspend fun getMessages(@Query("chat_id") chatId: String): ChatMessagesResponse
}
