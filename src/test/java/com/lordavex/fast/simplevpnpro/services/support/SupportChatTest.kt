package com.lordavex.fast.simplevpnpro.services.support

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import backend.ChatEndpoint
import com.lordavex.appinfo.impl.AppInfoRepositoryImpl_Factory
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl
import com.lordavex.premium_status.PremiumStatusRepository
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The support chat as the app keeps it: the first message opens a chat on the backend, the
 * message reaches it, and support's answer shows in the stored message list, marked as from
 * support and unread.
 */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendStandIn.start(Paths.get(BackendStandIn.DEFAULT_DATA_FILE), false)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val settings = SettingRepositoryImp(db.settingDao(), scope)

    private val repository = MessageRepository(
        Retrofit.Builder()
            .baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MessagesWebservice::class.java),
        db.messageDao(),
        AppInfoRepositoryImpl_Factory.newInstance(
            context,
            PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("support_chat_test") },
            settings,
            PremiumStatusRepository(settings, scope, Dispatchers.IO, Dispatchers.Default),
            scope,
            Dispatchers.IO,
            BuildInfoImpl(),
        ),
        scope,
        Dispatchers.IO,
        settings,
        context,
    )

    @After
    fun stop() {
        scope.cancel()
        db.close()
        backend.close()
    }

    @Test
    fun aMessageReachesSupportAndTheAnswerShowsInTheChat() = runBlocking {
        assertTrue(repository.sendMessage("It does not connect").success)

        val received = backend.state().received("chat")
        assertEquals(1, received.size)
        val chatId = received[0].asJsonObject.get("chat_id").asString
        ChatEndpoint.reply(backend.state(), chatId, "Try another location")

        val messages = withTimeout(20_000) {
            repository.getMessages().first { list -> list.any { it.isFromSupport() } }
        }
        val answer = messages.single { it.isFromSupport() }
        assertEquals("Try another location", answer.message)
        assertEquals(false, answer.isRead)
        assertTrue(messages.any { it.message == "It does not connect" && !it.isFromSupport() })
    }
}
