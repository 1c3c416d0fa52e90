package unnamed

import android.content.Context
import android.os.Build
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

@OptIn(ExperimentalCoroutinesApi::class)
class FeedbackChatRepository(
    private val database: ChatApi,
    private val dispatchers: AppDispatchers,
    private val source: Source,
    coroutineScope: CoroutineScope2,
    private val scope: CoroutineContext2,
    private val preferences: PreferenceStore,
    private val context: Context,
    private val appInfo: AppInfoProvider,
    private val logger: Logger6
) {
    private val shortInterval = CacheInterval(5, TimeUnit.SECONDS)
    private val longInterval = CacheInterval(5, TimeUnit.MINUTES)

    // Saved chat id, null while no chat has been created
    private val chatState = preferences.observeString({ "" }, "feedback_chat_shared_pref")
        .map { it.ifEmpty { null } }
        .distinctUntilChanged()
        .shareIn(coroutineScope + scope, SharingStarted.WhileSubscribed(5000), 1)
    /**
     * Dates are formatted in the device's default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    val messagesState = chatState
        .flatMapLatest { chatId ->
            if (chatId == null) flowOf(emptyList()) else dispatchers.observeMessages(chatId)
        }
        .distinctUntilChanged(::sameIncludingReadState)
        .shareIn(coroutineScope + scope, SharingStarted.WhileSubscribed(5000), 1)

    val unreadCount = messagesState
        .map { messages -> messages.count { !it.isRead } }
        .distinctUntilChanged()
        .flowOn(scope)
        .shareIn(coroutineScope + scope, SharingStarted.WhileSubscribed(1000), 1)

    /**
     * Subscribing once starts the shared chat id flow early. The single replayed value is kept
     * after the 5-second grace period ends, so later readers get it at once.
     */
    init {
        coroutineScope.launch(Dispatchers.IO) {
            chatState.first()
        }
    }

    val lastMessageDate = preferences.observeLong(0L, "last_message_date")
        .distinctUntilChanged()
        .map { dateFormat.format(Date(it)) }
        .distinctUntilChanged()
        .flowOn(scope)
        .flatMapLatest { date -> chatState.map { chatId -> chatId?.let { date } } }
        .distinctUntilChanged()

    // Returns the saved chat id, or creates a chat for this device and saves its id
    suspend fun getOrCreateChatId(token: String): String {
        val savedChatId = chatState.first()
        if (savedChatId != null) {
            return savedChatId
        }
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The case-insensitive check keeps the manufacturer from being repeated when the model
        // name already starts with it.
        val deviceName = if (model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT))) {
            capitalizeFirstLetter(model)
        } else {
            capitalizeFirstLetter(manufacturer) + " " + model
        }
        val country = context.resources.configuration.locales[0].country
        val language = context.resources.configuration.locales[0].language
        val request = CreateChatRequest(deviceName, country, language, ArrayList(), token)
        val response = withContext(scope) { database.createChat(request) }
        // Saving the id makes chatState emit it, so later calls return it instead of creating
        // another chat.
        preferences.putString(response.chatId, "feedback_chat_shared_pref")
        return response.chatId
    }

    // Firebase push token, or null when it can't be fetched
    suspend fun fetchPushToken(): String? {
        // Any failure while fetching the token gives null instead of throwing.
        return runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()
    }

    suspend fun latestInnerId(): Long {
        val savedInnerId = preferences.observeLong(0L, "last_message_inner_id").first()
        val maxInnerId = performSuspending(dispatchers.database, true, false) { connection ->
            val statement = connection.prepare("SELECT MAX(innerId) FROM MessagesN")
            try {
                // MAX over an empty table still returns one row, but its value is NULL.
                if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
            } finally {
                statement.close()
            }
        }
        // The larger of the saved id and the stored one wins. For example, saved 40 and table max
        // 35 returns 40. An empty table with nothing saved returns 0.
        return max(savedInnerId, maxInnerId ?: 0L)
    }

    suspend fun isMessageRead(messageId: String): Boolean {
        val messages = createFlow(dispatchers.database, false, arrayOf("MessagesN")) { connection ->
            val statement = connection.prepare("SELECT * FROM MessagesN")
            try {
                val entries = ArrayList<MessageEntity>()
                while (statement.step()) {
                    entries.add(
                        MessageEntity(
                            statement.getLong(0),
                            statement.getLong(1),
                            statement.getText(2),
                            statement.getText(3),
                            statement.getText(4),
                            statement.getLong(5) != 0L
                        )
                    )
                }
                entries
            } finally {
                statement.close()
            }
        }.first()
        // Returns false when no stored message has this id.
        return messages.any { it.id == messageId && it.isRead }
    }

    // Server messages are stored first, then all the others
    suspend fun saveMessages(messages: List<ChatMessageDto>) {
        val entries = messages.map { message ->
            MessageEntity(
                message.innerId,
                Instant.parse(message.createdAt).toEpochMilli(),
                message.id,
                message.text,
                message.author,
                false
            )
        }
        val serverEntries = entries.filter { it.author == "server" }
        // This removes every entry that matches a server entry, so each entry goes through only
        // one of the two loops.
        val otherEntries = entries - serverEntries.toSet()
        // Each entry gets its own transaction. If one fails, the entries saved before it stay
        // saved.
        for (entry in serverEntries) {
            performInTransactionSuspending(dispatchers.database) { dispatchers.saveServerMessage(entry) }
        }
        for (entry in otherEntries) {
            performInTransactionSuspending(dispatchers.database) { dispatchers.saveMessage(entry) }
        }
    }

    // Lists count as the same only if their entries are equal and share the read state
    fun sameIncludingReadState(previous: List<ChatMessageEntry>, current: List<ChatMessageEntry>): Boolean {
        return previous.size == current.size && previous.indices.all { index ->
            previous[index] == current[index] &&
                previous[index].isRead == current[index].isRead
        }
    }

    companion object {
        val clientErrorRange = 400..499
    }
}
