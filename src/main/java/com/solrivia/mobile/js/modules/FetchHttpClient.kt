/*
 * Limits how long session teardown waits for idleness, and supplies a Ktor plugin that brackets
 * each sent request with enter and leave calls on an in-flight tracker.
 */
package com.solrivia.mobile.js.modules

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import kotlinx.coroutines.withTimeoutOrNull

internal const val SESSION_DRAIN_TIMEOUT_MS = 5_000L

internal suspend fun drainThenInvalidate(
    awaitIdle: suspend () -> Unit,
    invalidate: () -> Unit,
) {
    // A timeout ends the wait without throwing, so invalidate still runs after at most five
    // seconds.
    withTimeoutOrNull(SESSION_DRAIN_TIMEOUT_MS) { awaitIdle() }
    invalidate()
}

// Counts each sent request as in flight until its call has been produced or has failed.
internal fun trackInFlightPlugin(tracker: InFlightRequests): ClientPlugin<Unit> {
    val hooks = createClientPlugin("SolriviaInFlightRequests") {
        on(Send) { request ->
            tracker.enter()
            try {
                proceed(request)
            } finally {
                tracker.leave()
            }
        }
    }
    return hooks
}
