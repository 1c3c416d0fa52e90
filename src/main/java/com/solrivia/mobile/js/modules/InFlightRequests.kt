package com.solrivia.mobile.js.modules

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Tracks the number of currently open requests.
 */
class InFlightRequests {
    // Scalar counter of open in-flight requests; increases in enter, decreases in leave
    private val count = MutableStateFlow(0)

    // Registers the start of a new in-flight request
    fun enter() {
        // update retries atomically, so concurrent enter and leave calls never lose a count.
        count.update { it + 1 }
    }

    // Registers the completion of one in-flight request
    fun leave() {
        // A leave without a matching enter drives the count negative; awaitIdle then waits for
        // enough enters.
        count.update { it - 1 }
    }

    // Suspends until the counter drops to zero, i.e. all pending requests have left
    suspend fun awaitIdle() {
        count.first { v -> v == 0 }
    }
}
