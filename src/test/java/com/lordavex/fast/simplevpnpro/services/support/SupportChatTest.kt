/*
 * Drives the in-app support chat on MainActivity. From home it opens the chat, types and sends a
 * message, then reads that message from the requests the backend received. It answers through
 * ChatEndpoint on the chat id the app sent, and waits until the answer appears among the chat
 * list's rows.
 */
package com.lordavex.fast.simplevpnpro.services.support

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.ChatEndpoint
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 29, the support chat: home's chat button opens MessagesFragment; a message sent there opens a
 * chat at the backend, and support's answer shows in the chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class SupportChatTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun aMessageReachesSupportAndTheAnswerShowsInTheChat() {
        rig.awaitScreen(R.id.nav_home)
        rig.activity.findViewById<View>(R.id.supportChatsMenuBtn).performClick()
        rig.activity.findViewById<View>(R.id.openInternalChatBtn).performClick()
        rig.awaitScreen(R.id.nav_messages)
        // The chat's view is taken once, and every later field, button and list lookup uses it.
        val chat = rig.screen.requireView()
        chat.findViewById<EditText>(R.id.messageField).setText("It does not connect")
        chat.findViewById<View>(R.id.sendMessage).performClick()

        // singleOrNull gives null both before any message arrives and if more than one arrives, so
        // the wait passes only on exactly one request.
        val sent = rig.await("the message at support") { rig.backend.state().received("chat").singleOrNull()?.asJsonObject }
        assertEquals("It does not connect", sent.get("message").asString)
        // The reply uses the chat_id taken from the app's own request, so the answer goes to the
        // chat the app opened.
        ChatEndpoint.reply(rig.backend.state(), sent.get("chat_id").asString, "Try another location")
        rig.awaitTrue("the answer in the chat") {
            rig.rows(chat.findViewById(R.id.list)).any { it.findViewById<TextView>(R.id.messageContent).text == "Try another location" }
        }
    }
}
