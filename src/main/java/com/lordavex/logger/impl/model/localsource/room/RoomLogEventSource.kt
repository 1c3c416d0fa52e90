/*
 * Stores log events in a Room table, reads them back and keeps the table's size bounded. On
 * construction a loop on the IO dispatcher counts the rows, deletes the oldest surplus, then waits
 * a fixed interval and repeats. getBatch reads rows with the lowest ids through a raw query and
 * maps each cursor row to a LogEvent, decoding the additional-data JSON into a Bundle. deleteByIds
 * removes rows by id, and saveLogEvent converts events to entities and inserts them in one dao
 * call.
 */
package com.lordavex.logger.impl.model.localsource.room

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.minutesToMillis
import com.lordavex.common.room.BundleConverter
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.logger.impl.model.LogEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class RoomLogEventSource(
    private val dao: LogEventDao,
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val maxRecordsCount: Int,
    private val recordsCheckInterval: Long,
    private val buildInfo: BuildInfo,
) {

    private val bundleConverter = BundleConverter()

    constructor(
        logEventDao: LogEventDao,
        coroutineScope: CoroutineScope,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        buildInfo: BuildInfo,
    ) : this(
        dao = logEventDao,
        coroutineScope = coroutineScope,
        ioDispatcher = ioDispatcher,
        maxRecordsCount = 10_000,
        recordsCheckInterval = if (buildInfo.debug) 10.secondsToMillis() else 30.minutesToMillis(),
        buildInfo = buildInfo,
    )

    init {
        // Starts the trimming loop as soon as the object exists; it runs until coroutineScope is
        // cancelled.
        maintainLogsCount()
    }

    // Periodically trims the table down to maxRecordsCount, dropping the oldest records first.
    private fun maintainLogsCount() {
        coroutineScope.launch(ioDispatcher) {
            while (isActive) {
                val currentCount = dao.getCount()
                if (currentCount > maxRecordsCount) {
                    // Example: with 10,250 rows and a cap of 10,000, the 250 oldest rows are
                    // deleted.
                    dao.deleteOldestMessages(currentCount - maxRecordsCount)
                }
                // The delay comes after the check, so the first trim happens right away.
                delay(recordsCheckInterval)
            }
        }
    }

    private suspend fun retrieveLogEvents(cursor: Cursor, count: Int): List<LogEvent> {

        // getColumnIndexOrThrow throws if the query result lacks the column, so a schema mismatch
        // fails before any row is read.
        val idColumnIndex = cursor.getColumnIndexOrThrow("id")
        val nameColumnIndex = cursor.getColumnIndexOrThrow("name")
        val applicationIdColumnIndex = cursor.getColumnIndexOrThrow("application_id")
        val descriptionIndex = cursor.getColumnIndexOrThrow("description")
        val timeColumnIndex = cursor.getColumnIndexOrThrow("time")
        val userIdColumnIndex = cursor.getColumnIndexOrThrow("user_id")
        val appVersionColumnIndex = cursor.getColumnIndexOrThrow("app_version")
        val versionCodeIndex = cursor.getColumnIndexOrThrow("version_code")
        val additionalDataIndex = cursor.getColumnIndexOrThrow("additional_data")

        // count only presizes the list; the number of rows is bounded by the query's LIMIT.
        val buffer = ArrayList<LogEvent>(count)
        while (cursor.moveToNext()) {
            // Lets cancellation stop a long read between rows.
            yield()
            // A null column is passed on as null to toBundle.
            val json = if (cursor.isNull(additionalDataIndex)) null else cursor.getString(additionalDataIndex)
            val logEvent = LogEvent(
                idInBase = cursor.getLong(idColumnIndex),
                name = cursor.getString(nameColumnIndex),
                applicationId = cursor.getString(applicationIdColumnIndex),
                description = cursor.getString(descriptionIndex),
                time = cursor.getLong(timeColumnIndex),
                userId = cursor.getString(userIdColumnIndex),
                appVersion = cursor.getString(appVersionColumnIndex),
                versionCode = cursor.getLong(versionCodeIndex),
                additionalData = bundleConverter.toBundle(json),
            )
            buffer.add(logEvent)
        }
        return buffer
    }

    suspend fun deleteByIds(ids: List<Long>) {
        dao.deleteByIds(ids)
    }

    suspend fun getBatch(count: Int): List<LogEvent> {
        // count is appended as text after LIMIT, so count 50 ends the query with "LIMIT 50".
        val rawQuery = SimpleSQLiteQuery(FETCH_FIRST_N_QUERY + count)
        // use closes the cursor even if mapping a row throws.
        return dao.rawQuery(rawQuery).use { c ->
            retrieveLogEvents(c, count)
        }
    }

    suspend fun saveLogEvent(logEvents: List<LogEvent>) {
        dao.insert(logEvents.map { LogEventDbEntity.fromLogEvent(it) })
    }

    companion object {

        /**
         * The string ends with "LIMIT " so getBatch can append the row count; ascending id order
         * returns the lowest ids first.
         */
        private const val FETCH_FIRST_N_QUERY = """
        SELECT * FROM LogEvents
        ORDER BY id ASC
        LIMIT """
    }
}
