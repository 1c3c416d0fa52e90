/*
 * Sends log events by getting the webservice from the Retrofit factory on each call, converting
 * the list into the request body, and reducing the result to a Boolean.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.remotesource.retrofit

import com.lordavex.common.requestresult.asSuccess
import com.lordavex.common.requestresult.isSuccess
import com.lordavex.fast.simplevpnpro.core.logger.model.LogEvent
import com.lordavex.fast.simplevpnpro.core.logger.model.remotesource.LogEventRemoteSource
import com.lordavex.fast.simplevpnpro.services.RetrofitFabric

/**
 * [LogEventRemoteSource] that sends log events to the backend using Retrofit
 */
class RetrofitLogEventSource(
    private val fabric: RetrofitFabric,
) : LogEventRemoteSource {

    override suspend fun sendLogEvents(logEvents: List<LogEvent>): Boolean {
        val webservice = fabric.getInstance(LogEventWebservice::class.java, true)
        val result = webservice.sendAppEvents(logs = LogEventResponseEntityList.fromLogEventList(logEvents))
        // A non-success RequestResult gives false. On success, the response's own success flag
        // decides, so a batch that is delivered but rejected also returns false.
        return if (result.isSuccess()) result.asSuccess().value.success else false
    }

}
