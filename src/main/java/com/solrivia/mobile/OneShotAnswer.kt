package com.solrivia.mobile

// Delivers at most one result to the callback: the first `invoke` wins, later calls are dropped.
// Exceptions thrown by the callback are swallowed.
class OneShotAnswer<T>(private val callback: (T) -> Unit) {
    private var answered: Boolean = false

    private val lock: SyncLock = SyncLock()

    fun invoke(result: T) {
        val shouldInvoke = lock.withLock {
            if (answered) return@withLock false
            answered = true
            true
        }
        // Runs after the lock is released, so a slow callback never keeps other invoke calls
        // waiting.
        if (shouldInvoke) {
            runCatching { callback.invoke(result) }
        }
    }
}
