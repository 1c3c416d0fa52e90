/*
 * Room-backed log store that converts between LogEvent and LogEventDbEntity on each DAO call.
 * Building it launches a background loop on the given scope. The loop keeps the table within
 * maxRecordsCount rows until that scope is cancelled.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.localsource.room

import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.core.logger.model.LogEvent
import com.lordavex.fast.simplevpnpro.core.logger.model.localsource.LogEventLocalSource
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RoomLogEventSource(
    private val logEventDao: LogEventDao,
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val maxRecordsCount: Int,
    private val recordsCheckInterval: Long,
) : LogEventLocalSource {

    /**
     * Defaults keep at most 2000 rows and check the count every 10 minutes.
     */
    constructor(
        logEventDao: LogEventDao,
        coroutineScope: CoroutineScope,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
    ) : this(
        logEventDao = logEventDao,
        coroutineScope = coroutineScope,
        ioDispatcher = ioDispatcher,
        maxRecordsCount = 2000,
        recordsCheckInterval = minutesToMillis(10),
    )

    /**
     * Trimming begins as soon as the object is built, without any call from outside.
     */
    init {
        maintainLogsCount()
    }

    override suspend fun deleteLogEvents(logEvents: List<LogEvent>) {
        logEventDao.delete(logEvents.map { LogEventDbEntity.fromLogEvent(it) })
    }

    override fun getAllData(): Flow<List<LogEvent>> {
        return logEventDao.getAllData().map { entities ->
            entities.map { it.toLogEvent() }
        }
    }

    override suspend fun getFirstLogEventOlder(timestamp: Long): LogEvent? {
        // Only the first emission of the DAO flow is read, and then collection stops.
        return logEventDao.getOlderData(timestamp).firstOrNull()?.toLogEvent()
    }

    override suspend fun saveLogEvent(logEvents: List<LogEvent>) {
        logEventDao.insert(logEvents.map { LogEventDbEntity.fromLogEvent(it) })
    }

    // Periodically trims the table down to the newest maxRecordsCount records.
    private fun maintainLogsCount() {
        coroutineScope.launch(ioDispatcher) {
            while (isActive) {
                val count = logEventDao.getCount()

                if (count > maxRecordsCount) {
                    // For example, 2150 rows with a limit of 2000 removes the 150 oldest.
                    val recordsToDelete = count - maxRecordsCount
                    logEventDao.deleteOldestMessages(recordsToDelete)
                }
                // The wait follows each check, so the first check happens right after launch.
                delay(recordsCheckInterval)
            }
        }
    }

    override suspend fun getLogEventsCount(): Int = logEventDao.getCount()
}
