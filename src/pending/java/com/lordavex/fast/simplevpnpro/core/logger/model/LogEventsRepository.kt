/*
 * Contract for caching log events and sending them on; every operation suspends except
 * getLogEvents.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model

import sa.m_2

interface LogEventsRepository {
    /**
     * True when no cached event is older than timestamp.
     */
    suspend fun hasNoLogEventOlder(timestamp: Long): Boolean

    suspend fun cachedLogEventsCount(): Int

    suspend fun deleteLogEvents(logEvents: List<LogEvent>)

    fun getLogEvents(): m_2

    suspend fun saveLogEvents(logEvents: List<LogEvent>)

    suspend fun sendLogEvents(logEvents: List<LogEvent>): Boolean
}
