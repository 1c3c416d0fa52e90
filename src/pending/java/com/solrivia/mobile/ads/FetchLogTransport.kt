/*
 * Sends log uploads as POSTs through the JS Fetch module: post builds FetchProps from the URL,
 * headers and body, encodes them with defaultJson, and hands them to fetch with a callback that
 * ignores the response.
 */
package com.solrivia.mobile.ads

import com.solrivia.mobile.js.defaultJson
import com.solrivia.mobile.js.modules.Fetch
import com.solrivia.mobile.logger.LogTransport

class FetchLogTransport(private val fetch: Fetch) : LogTransport {
    override suspend fun post(url: String, headers: Map<String, String>, body: String) {
        // Map plus a pair replaces any caller value stored under the exact key "Content-Encoding".
        val logHeaders = headers + ("Content-Encoding" to "gzip")
        val props = Fetch.FetchProps(
            resource = url,
            init = Fetch.FetchProps.Props(
                method = "POST",
                headers = logHeaders,
                body = body,
                ktor = Fetch.FetchProps.Ktor(3000L, 3000L, 3000L, "log")
            )
        )
        val propsJson = defaultJson
            .encodeToJsonElement(Fetch.FetchProps.serializer(), props)
        fetch.fetch(propsJson) {
            // The response is ignored.
        }
    }
}
