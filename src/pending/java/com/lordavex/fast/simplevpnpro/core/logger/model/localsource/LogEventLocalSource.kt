/*
 * Declares the storage contract the logger uses to save, stream, count and delete LogEvent
 * records.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.localsource

import com.lordavex.fast.simplevpnpro.core.logger.model.LogEvent
import kotlinx.coroutines.flow.Flow

interface LogEventLocalSource {

    suspend fun saveLogEvent(logEvents: List<LogEvent>)

    suspend fun deleteLogEvents(logEvents: List<LogEvent>)

    fun getAllData(): Flow<List<LogEvent>>

    /**
     * Null means no stored event matched.
     */
    suspend fun getFirstLogEventOlder(timestamp: Long): LogEvent?

    suspend fun getLogEventsCount(): Int
}
