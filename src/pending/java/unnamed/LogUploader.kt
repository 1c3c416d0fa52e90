/*
 * Converts log entries into records whose parameters are string-valued JSON, gathers them into one
 * batch and uploads it through a webservice from the provider. The upload is a single
 * fetchWithRetry call whose webservice callback delegates to the client. The Boolean result
 * reports whether that call completed. Cancellation is rethrown, and any other exception becomes
 * false.
 */
package unnamed

import java.util.concurrent.CancellationException

class LogUploader(
    val webserviceClient: WebserviceClient,
    val webserviceProvider: WebserviceProvider
) {
    suspend fun uploadLogEvents(events: List<LogEntry>): Boolean {
        val entries = events.map { log ->
            val bundle = log.params
            // Bundle values are sent as strings; an unreadable bundle is sent as empty parameters
            val paramsJson = if (bundle != null && !bundle.isEmpty()) {
                try {
                    bundle.keySet().associateWith { key ->
                        val value = bundle.get(key)
                        // A null value becomes an empty string instead of the text "null".
                        val stringValue = value?.toString().orEmpty()
                        JsonValues.of(stringValue)
                    }
                } catch (e: Exception) {
                    emptyMap()
                }
            } else {
                emptyMap()
            }
            LogEventRecord(
                log.timestamp,
                log.type,
                log.name,
                log.sessionId,
                log.sequence,
                log.source,
                log.userId,
                JsonElementHolder(paramsJson)
            )
        }
        val batch = LogEventBatch(entries)
        return try {
            val svc = webserviceProvider.get()
            svc.fetchWithRetry("RetrofitLogEventSource", ::getWebservice, false) { ws -> ws.uploadLogEvents(batch) }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Passes forceRefresh through unchanged so the retry logic decides when the client refreshes.
     */
    private suspend fun getWebservice(forceRefresh: Boolean) = webserviceClient.getWebservice(forceRefresh)
}
