/*
 * Thin facade that reads, saves and deletes events through the Room source and uploads them
 * through the Retrofit source. Nothing here ties sending to deleting, so callers choose the order
 * of those calls.
 */
package com.lordavex.logger.impl.model

import com.lordavex.logger.impl.model.localsource.room.RoomLogEventSource
import com.lordavex.logger.impl.model.remotesource.retrofit.RetrofitLogEventSource

class LogEventsRepositoryImp(
    private val localSource: RoomLogEventSource,
    private val remoteSource: RetrofitLogEventSource
) {

    suspend fun deleteByIds(ids: List<Long>) {
        localSource.deleteByIds(ids)
    }

    suspend fun getBatch(limit: Int): List<LogEvent> {
        return localSource.getBatch(limit)
    }

    suspend fun saveLogEvents(logEvents: List<LogEvent>) {
        localSource.saveLogEvent(logEvents)
    }

    suspend fun sendLogEvents(logEvents: List<LogEvent>): Boolean {
        return remoteSource.sendLogEvents(logEvents)
    }
}
