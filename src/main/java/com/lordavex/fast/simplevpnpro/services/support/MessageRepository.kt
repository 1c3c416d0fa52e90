/*
 * Runs the support chat: a chat id saved in ConfigStore links the device to a backend chat, which
 * is created on the first send when none is stored. getMessages polls the backend into the Message
 * table while it is collected and streams the table's newest rows, so the UI reads from the
 * database rather than from network replies. sendMessage checks the rate limit, opens a chat if
 * needed, posts the message, then refreshes. The upsert helper at the end merges fetched messages
 * without resetting isRead.
 */
package com.lordavex.fast.simplevpnpro.services.support

import android.content.Context
import app.config.ConfigStore
import com.google.firebase.messaging.FirebaseMessaging
import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.entities.ChatInitData
import com.lordavex.common.OkResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * The support chat: messages are kept in the Message table and fetched from the backend while
 * someone collects them; a chat is opened on the first message sent.
 */
class MessageRepository(
    private val webservice: MessagesWebservice,
    private val messageDao: MessageDao,
    private val appInfoRepository: AppInfoRepository,
    private val coroutineScope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val settingRepository: ConfigStore,
    private val context: Context,
) : com.lordavex.support.api.MessageRepository {

    /**
     * Time of the last send that was let through. One message per 5 seconds, for all chats.
     */
    private var lastSendMillis = 0L

    /**
     * The stored messages, refreshed from the backend every 5 seconds while collected.
     */
    fun getMessages(): Flow<List<Message>> = channelFlow {
        // The polling coroutine is a child of the channelFlow scope, so it stops when the
        // collector cancels; a failed round is swallowed and the next one still runs after the
        // delay.
        launch(ioDispatcher) {
            while (isActive) {
                runCatching { refresh() }
                delay(POLL_INTERVAL_MILLIS)
            }
        }
        // Room emits again after each write, so rows stored by refresh reach the collector.
        messageDao.load().collect { send(it) }
    }

    fun getSupportMessages(): Flow<List<Message>> =
        getMessages().map { messages -> messages.filter { it.isFromSupport() } }

    suspend fun markAsRead(messages: List<Message>) = withContext(ioDispatcher) {
        // REPLACE rewrites whole rows, so the text passed in overwrites what is stored.
        messageDao.replaceAll(messages.map { it.copy(isRead = true) })
    }

    suspend fun sendMessage(message: String): OkResponse {
        val now = System.currentTimeMillis()
        // Example: a send at 10000 sets the mark, a call at 13000 is rejected because 3000 < 5000,
        // and a call at 15000 passes.
        if (now - lastSendMillis < SEND_INTERVAL_MILLIS) {
            throw com.lordavex.support.api.MessageRepository.RateLimitedException()
        }
        // Set before the network call, so a second send made while this one is running is rejected
        // as well.
        lastSendMillis = now
        try {
            return withContext(ioDispatcher) {
                val chatId = getChatId() ?: initChat()
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                val cal = Calendar.getInstance()
                // The timestamp is 60 seconds before now, in the device's default time zone.
                cal.add(Calendar.SECOND, -60)
                val response = webservice.sendMessage(
                    SendMessage(
                        chat_id = chatId,
                        message = message,
                        time = format.format(cal.time),
                        uid = appInfoRepository.getUserId(),
                        updateFirebaseToken = firebaseToken(),
                    )
                )
                // A failed refresh does not turn a delivered message into an error.
                runCatching { refresh() }
                response
            }
        } catch (e: Exception) {
            // A failed send may be tried again at once.
            lastSendMillis = 0L
            throw e
        }
    }

    private suspend fun refresh() {
        // With no stored chat there is nothing to fetch, so polling does nothing until the first
        // send.
        val chatId = getChatId() ?: return
        val response = webservice.getMessages(chatId)
        messageDao.upsertAllPreservingIsRead(response.messages)
    }

    /**
     * Reads the first emitted value; an empty stored string counts as no chat.
     */
    private suspend fun getChatId(): String? =
        settingRepository.getString(CHAT_ID_KEY, "").first().ifEmpty { null }

    private suspend fun initChat(): String {
        val response = webservice.initChat(
            ChatInitData(
                uid = appInfoRepository.getUserId(),
                app_id = appInfoRepository.getApplicationId(),
                app_version = appInfoRepository.getAppVersion(),
                firebase_token = firebaseToken(),
            )
        )
        settingRepository.set(CHAT_ID_KEY, response.chat_id)
        return response.chat_id
    }

    /**
     * Any failure to get the token yields an empty string, so it never makes a send or a chat init
     * fail.
     */
    private suspend fun firebaseToken(): String =
        runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull() ?: ""

    companion object {
        const val CHAT_ID_KEY = "support_chat_id"
        private const val POLL_INTERVAL_MILLIS = 5_000L
        private const val SEND_INTERVAL_MILLIS = 5_000L
    }
}

/**
 * Inserts unknown ids as given; for ids already stored it updates only the text and sender, so
 * local read marks survive.
 */
fun MessageDao.upsertAllPreservingIsRead(messages: List<Message>) {
    for (message in messages) {
        val insertResult: Long = insertIgnore(message)
        if (insertResult == -1L) {
            updatePreservingIsRead(
                id = message.id,
                message = message.message,
                from = message.from,
            )
        }
    }
}
