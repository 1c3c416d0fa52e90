/*
 * Runs an action while holding a private monitor and returns the action's result.
 */
package com.solrivia.mobile

internal class SyncLock {
    private val lock = Any()

    fun <T> withLock(action: () -> T): T {
        return synchronized(lock) { action() }
    }
}
