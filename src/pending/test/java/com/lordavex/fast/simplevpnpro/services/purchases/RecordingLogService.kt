package com.lordavex.fast.simplevpnpro.services.purchases

import android.os.Bundle
import com.lordavex.logger.api.LogService

/** Logs kept in memory, so a test can see what the code reported. */
class RecordingLogService : LogService {
    val events = java.util.Collections.synchronizedList(mutableListOf<String>())
    val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable?>())
    override fun logCrash(errThread: Thread?, error: Throwable?) { errors += error }
    override fun analyticLog(event: String, remote: Boolean) { events += event }
    override fun analyticLog(event: String, payload: Bundle, remote: Boolean) { events += event }
    override fun logError(case: String, error: Throwable?, remote: Boolean) { events += case; errors += error }
    override fun analyticLog(tag: String, event: String, remote: Boolean) { events += event }
    override fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean) { events += event }
    override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) { events += event }
    override fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean) { events += event }
    override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) { events += case; errors += error }
}

