/*
 * Declares how a batch of log events is sent to a remote side, with the outcome reduced to a
 * Boolean.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.remotesource

import com.lordavex.fast.simplevpnpro.core.logger.model.LogEvent

/**
 * Remote source for LogEvent
 */
interface LogEventRemoteSource {
    suspend fun sendLogEvents(logEvents: List<LogEvent>): Boolean
}
