package com.solrivia.mobile.logger

/**
 * Sends a request body with the given headers to a URL.
 */
interface LogTransport {
    /**
     * Failures may throw; FetchLogService swallows them all except cancellation.
     */
    suspend fun post(url: String, headers: Map<String, String>, body: String)
}
