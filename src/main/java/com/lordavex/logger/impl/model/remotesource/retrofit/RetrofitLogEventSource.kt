/*
 * Sends a batch of log events through a webservice taken from the fabric. A send counts as
 * delivered only when the request succeeds and the response's success flag is true.
 */
package com.lordavex.logger.impl.model.remotesource.retrofit

import com.lordavex.common.requestresult.asSuccess
import com.lordavex.common.requestresult.isSuccess
import com.lordavex.logger.impl.model.LogEvent
import com.lordavex.retrofit_fabric.RetrofitFabric

class RetrofitLogEventSource(private val fabric: RetrofitFabric) {

    private suspend fun trySend(logEvents: LogEventResponseEntityList, forceChangeUrl: Boolean): Boolean {
        return fabric.getInstanceForLogger(LogEventWebservice::class.java, forceChangeUrl).run {
            val requestResult = sendAppEvents(logEvents)
            requestResult.isSuccess && requestResult.asSuccess().value.success
        }
    }

    suspend fun sendLogEvents(logEvents: List<LogEvent>): Boolean {
        val entities = LogEventResponseEntityList.fromLogEventList(logEvents)
        // The list is converted once and reused; the second call, with forceChangeUrl true, runs
        // only when the first returns false.
        return trySend(entities, false) || trySend(entities, true)
    }
}
