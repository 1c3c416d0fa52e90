/*
 * Guards work with a coroutine Mutex and hands out version numbers from an atomic counter.
 * withLock suspends until the lock is free, while withLockResult never waits. nextVersion
 * increments the counter and returns the new value; getVersion only reads it.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class VersionedCounterService(name: String) : UniversalWrapper {

    val lock = Mutex()
    /**
     * getContext returns this flow, which completes without emitting anything.
     */
    val scope: Flow<Unit> = flow {}

    override suspend fun nextVersion(): Int {
        return versionCounter.counter.incrementAndGet()
    }

    override suspend fun getVersion(): Int {
        return versionCounter.counter.get()
    }

    override fun getContext(): Flow<Unit> {
        return scope
    }

    override suspend fun <T> withLock(
        callback: suspend () -> T
    ): T = lock.withLock {
        callback()
    }

    // Runs the block even when the lock is taken; only a lock acquired here is released.
    override suspend fun <T> withLockResult(
        t: suspend (value: Boolean) -> T
    ): T {
        val isLocked = lock.tryLock()
        try {
            return t(isLocked)
        } finally {
            if (isLocked) lock.unlock()
        }
    }

    val versionCounter = AtomicCounter()

}
