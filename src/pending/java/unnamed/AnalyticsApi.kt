/*
 * Declares a POST call uploading a batch of log events.
 */
package unnamed

interface AnalyticsApi {
    @PostPath("/analytics/open/app-events")
    suspend fun sendLogs(@JsonBody logs: LogEventBatch): ChatSendResponse
}
