package com.solrivia.mobile.js

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withTimeoutOrNull

internal class ColdStartWait(
    private val timeoutMs: Long,
    private val onTimedOut: (Long) -> Unit
) {
    @Volatile
    private var latched = false

    /**
     * Returns true only if the bootstrap completes within timeoutMs; a failed bootstrap rethrows.
     */
    suspend fun await(bootstrap: Deferred<Unit>): Boolean {
        // After a timeout, later calls return false at once until the latch is cleared.
        if (latched) return false
        val started = withTimeoutOrNull(timeoutMs) { bootstrap.await() }
        if (started != null) return true
        // onTimedOut fires once per latch.
        latched = true
        onTimedOut(timeoutMs)
        return false
    }

    /** Clears the timeout latch so the next [await] waits for the bootstrap again. */
    fun onBootstrapArmed() {
        latched = false
    }

    /** Clears the timeout latch once the bootstrap has started. */
    fun onStarted() {
        latched = false
    }
}
