package com.lordavex.fast.simplevpnpro.services.support.push

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Support pushes shown and not yet read are counted in the app database: one per chat message,
 * however often the same message is pushed, until the chat is read.
 */
@RunWith(RobolectricTestRunner::class)
class SupportPushTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val writes = Job()
    private val store = SupportNotificationStore(db.supportNotificationDao(), CoroutineScope(writes), Dispatchers.IO)

    @After
    fun close() = db.close()

    private fun settle() = runBlocking { writes.children.forEach { it.join() } }

    @Test
    fun unreadPushesAreCountedOncePerMessageUntilCleared() = runBlocking {
        store.add("41")
        store.add("41")
        store.add("42")
        settle()
        assertEquals(2L, store.activeNotificationsCount.first())

        store.clear()
        settle()
        assertEquals(0L, store.activeNotificationsCount.first())
    }
}
