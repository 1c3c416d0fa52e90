package com.lordavex.fast.simplevpnpro.services.support

import backend.BackendStandIn
import backend.ChatEndpoint
import com.lordavex.fast.simplevpnpro.entities.ChatInitData
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The support chat as the app's webservice speaks it: a chat is opened, the user's message reaches
 * the backend, and support's answer comes back with it, marked as from support.
 */
class SupportChatTest {

    private val backend = BackendStandIn.start(Paths.get(BackendStandIn.DEFAULT_DATA_FILE), false)
    private val webservice = Retrofit.Builder()
        .baseUrl(backend.baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(MessagesWebservice::class.java)

    @After
    fun stop() = backend.close()

    @Test
    fun aMessageReachesSupportAndTheAnswerComesBack() = runBlocking {
        val chatId = webservice.initChat(ChatInitData("user-1", "app.id", "1.0", "token")).chat_id

        val sent = webservice.sendMessage(SendMessage(chatId, "It does not connect", "2026-01-01 10:00:00", "user-1", "token"))
        assertTrue(sent.success)
        assertEquals(1, backend.state().received("chat").size)

        ChatEndpoint.reply(backend.state(), chatId, "Try another location")
        val messages = webservice.getMessages(chatId).messages

        assertEquals(listOf("It does not connect", "Try another location"), messages.map { it.message })
        assertEquals(listOf(false, true), messages.map { it.isFromSupport() })
    }
}
