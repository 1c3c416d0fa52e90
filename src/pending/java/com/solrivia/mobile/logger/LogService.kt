package com.solrivia.mobile.logger

/**
 * Single log sink.
 */
interface LogService {
    suspend fun send(event: LogEvent)
    /**
     * Default does nothing, so sinks without resources need not override it.
     */
    suspend fun onDestroy() {}
}
