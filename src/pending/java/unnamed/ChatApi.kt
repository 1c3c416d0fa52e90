/*
 * Declares three suspend chat calls: init and send pass a jt0-marked request object, and
 * getMessages passes chatId as "chat_id".
 */
package unnamed

interface ChatApi {
    @ob7("/api/open/v1/chat/init")
    suspend fun initChat(@jt0 initData: ChatInitRequest): ChatInitResponse

    @ob7("/api/open/v1/chat/send")
    suspend fun sendMessage(@jt0 message: ChatMessageRequest): ChatSendResponse

    @b34("/api/open/v1/chat/messages")
    suspend fun getMessages(@dc8("chat_id") chatId: String): ChatMessagesResponse
}
