/*
 * Exercises `RoomLogEventSource` on an in-memory log database from IO threads. It checks that
 * events come back oldest first with their parameters and leave by id, that typed numbers survive
 * storage, and that a store over its cap trims to the newest. It also checks that `RoomQuerySpy`
 * records the table of an uppercase FROM query for the current thread. Each test gets a new
 * instance, so the database starts empty.
 */
package com.lordavex.logger

import android.content.Context
import android.os.Bundle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lordavex.common.room.RoomQuerySpy
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl
import com.lordavex.logger.impl.database.LoggerDatabase
import com.lordavex.logger.impl.model.LogEvent
import com.lordavex.logger.impl.model.localsource.room.RoomLogEventSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Analytics events wait in the log database until sent: read back oldest first in batches with
 * their parameters, removed by id once sent, and trimmed to the newest when too many pile up.
 * The store is used off the main thread, as the reporter does.
 */
@RunWith(RobolectricTestRunner::class)
class LogEventStoreTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Passed to every store for its background work, and cancelled before the database closes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(context, LoggerDatabase::class.java).build()

    @After
    fun close() {
        scope.cancel()
        db.close()
    }

    /**
     * The "screen" parameter repeats the name, so a batch row can be checked to carry its own
     * parameters.
     */
    private fun event(name: String, time: Long) = LogEvent(
        name = name,
        applicationId = "app",
        description = "",
        time = time,
        userId = "user",
        appVersion = "2.14.20",
        versionCode = 21420,
        additionalData = Bundle().apply { putString("screen", name) },
    )

    @Test
    fun eventsComeBackOldestFirstAndLeaveOnceSent() = runBlocking(Dispatchers.IO) {
        val store = RoomLogEventSource(db.logReportDao(), scope, Dispatchers.IO, 100, 60_000L, BuildInfoImpl())
        store.saveLogEvent(listOf(event("open", 1), event("connect", 2), event("close", 3)))

        // Times 1, 2, 3 make "open" and "connect" the two oldest.
        val batch = store.getBatch(2)
        assertEquals(listOf("open", "connect"), batch.map { it.name })
        assertEquals("connect", batch[1].additionalData?.getString("screen"))

        // Deletes by `idInBase`, the row id, leaving only "close".
        store.deleteByIds(batch.map { it.idInBase })
        assertEquals(listOf("close"), store.getBatch(10).map { it.name })
    }

    @Test
    fun numberParametersComeBackWithTheirTypes() = runBlocking(Dispatchers.IO) {
        val store = RoomLogEventSource(db.logReportDao(), scope, Dispatchers.IO, 100, 60_000L, BuildInfoImpl())
        val purchase = event("purchase", 1).copy(additionalData = Bundle().apply {
            putDouble("price", 199.0)
            putLong("quantity", 1)
            putFloat("discount", 0.5f)
        })
        store.saveLogEvent(listOf(purchase))

        // Bundle getters return the default for a key stored under another type, so each match
        // shows the type survived.
        val data = store.getBatch(1).single().additionalData!!
        assertEquals(199.0, data.getDouble("price"), 0.0)
        assertEquals(1L, data.getLong("quantity"))
        assertEquals(0.5f, data.getFloat("discount"), 0f)
    }

    @Test
    fun aQueryWithAnUppercaseFromIsKeptForCrashReports() {
        // `touch` reads the table name after the uppercase FROM.
        RoomQuerySpy.touch("SELECT * FROM LogEvents ORDER BY id ASC LIMIT 5", emptyList())

        // The spy keeps each thread's recent queries in a private map until a crash report takes them.
        val buffers = RoomQuerySpy::class.java.getDeclaredField("allThreadsBuf").apply { isAccessible = true }.get(null) as Map<*, *>
        // If nothing was recorded for this thread, the cast gives null and the assertion fails on
        // a null table.
        val kept = buffers[Thread.currentThread().id] as ArrayDeque<*>?
        assertEquals("LogEvents", (kept?.lastOrNull() as RoomQuerySpy.Entry?)?.table)
    }

    @Test
    fun tooManyStoredEventsAreTrimmedToTheNewest() = runBlocking(Dispatchers.IO) {
        // A cap of 2 with a 50 ms period. Five saves make three too many.
        val store = RoomLogEventSource(db.logReportDao(), scope, Dispatchers.IO, 2, 50L, BuildInfoImpl())
        for (i in 1..5) {
            store.saveLogEvent(listOf(event("e$i", i.toLong())))
            // Events are ordered by when they were stored.
            delay(5)
        }
        // Trimming runs in the background, so the store is polled every 50 ms until at most two
        // rows remain. `withTimeout` ends the test after 10 seconds.
        val kept = withTimeout(10_000) {
            var rows = store.getBatch(10)
            while (rows.size > 2) {
                delay(50)
                rows = store.getBatch(10)
            }
            rows
        }
        // The oldest three, e1 to e3, were removed.
        assertEquals(listOf("e4", "e5"), kept.map { it.name })
    }
}
