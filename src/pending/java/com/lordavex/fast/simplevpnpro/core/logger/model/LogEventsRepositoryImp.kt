/*
 * Implements the log event repository as a thin pass-through. Storage, counting, lookup and
 * deletion go to the local source, and sending goes to the remote source. It adds no state or
 * caching of its own.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model

import com.lordavex.fast.simplevpnpro.core.logger.model.localsource.LogEventLocalSource
import com.lordavex.fast.simplevpnpro.core.logger.model.remotesource.LogEventRemoteSource
import sa.m_2

class LogEventsRepositoryImp(
    private val localSource: LogEventLocalSource,
    private val remoteSource: LogEventRemoteSource,
) : LogEventsRepository {

    /**
     * Turns the local lookup into a boolean: true exactly when getFirstLogEventOlder finds nothing
     * and returns null.
     */
    override suspend fun hasNoLogEventOlder(timestamp: Long) = localSource.getFirstLogEventOlder(timestamp) == null

    override suspend fun cachedLogEventsCount() = localSource.getLogEventsCount()

    override suspend fun deleteLogEvents(logEvents: List<LogEvent>) = localSource.deleteLogEvents(logEvents)

    override fun getLogEvents(): m_2 = localSource.getAllData()

    override suspend fun saveLogEvents(logEvents: List<LogEvent>) = localSource.saveLogEvent(logEvents)

    /**
     * The only call that reaches the remote source; nothing here deletes events after they are
     * sent.
     */
    override suspend fun sendLogEvents(logEvents: List<LogEvent>) =
        remoteSource.sendLogEvents(logEvents)

}
