/*
 * Android client factory: it uses a registered test engine when that factory yields one, and
 * otherwise Ktor's default engine; closing only closes the client.
 */
package com.solrivia.mobile.js.modules

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig

internal actual fun createTrackedHttpClient(
    configure: HttpClientConfig<*>.() -> Unit,
): HttpClient {
    TestHttpEngine.engineFactory?.let { factory ->
        val engine = factory()
        if (engine != null) {
            return HttpClient(engine, configure)
        }
    }
    return HttpClient(configure)
}

internal actual fun closeTrackedHttpClient(client: HttpClient) {
    client.close()
}
