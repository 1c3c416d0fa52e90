/*
 * Sends each log event alone in a log_list JSON envelope through the injected transport,
 * swallowing failures except cancellation.
 */
package com.solrivia.mobile.logger

import java.util.concurrent.CancellationException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [LogService] that POSTs a `{log_list: [...]}` envelope to the SDK log endpoint.
 */
class FetchLogService(private val transport: LogTransport) : LogService {

    @Serializable
    private data class SdkLogRequest(@SerialName("log_list") val logList: List<LogEvent>)

    override suspend fun send(event: LogEvent) {
        post(event)
    }

    private suspend fun post(event: LogEvent) {
        val headers = mapOf("Content-Type" to "application/json")
        try {
            // Encoding sits inside the try, so serialization failures are swallowed too.
            val body = LoggerJson.encodeToString(SdkLogRequest.serializer(), SdkLogRequest(listOf(event)))
            transport.post("https://sdklog.example/sdklog", headers, body)
        } catch (e: CancellationException) {
            // Rethrown so the calling coroutine still cancels; any other error is dropped.
            throw e
        } catch (e: Throwable) {
            // Best-effort; never propagate.
        }
    }
}
