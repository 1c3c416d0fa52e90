package com.solrivia.mobile.js

import com.solrivia.mobile.SyncLock

/**
 * Registry of ad sessions sharing one JS engine: mints ad ids and maps each id to the ad's
 * [AdModuleSet] and [AdSessionHandle]. Every access goes through one [SyncLock].
 */
class AdSessionRegistry {
    private val lock = SyncLock()
    private var counter = 0L
    private val sessionMap = mutableMapOf<String, AdModuleSet>()
    /** Handles of joined sessions, handed back by [tearDown]. */
    private val handleMap = mutableMapOf<String, AdSessionHandle>()
    /** Set by [tearDown]; afterwards [join] refuses new sessions. Written only under [lock]. */
    private var tornDown = false

    /**
     * Shares the counter with join, so ids are unique across both: a1, a2, and so on.
     */
    fun mint(): String = lock.withLock { "a${++counter}" }

    fun register(adId: String, modules: AdModuleSet) {
        lock.withLock { sessionMap[adId] = modules }
    }

    /** Mints an id and registers the session, or returns null once the registry is torn down. */
    fun join(modules: AdModuleSet, handle: AdSessionHandle): String? =
        lock.withLock {
            if (tornDown) {
                null
            } else {
                val adId = "a${++counter}"
                sessionMap[adId] = modules
                handleMap[adId] = handle
                adId
            }
        }

    /**
     * Drops the id from both maps; returns null for an unknown id.
     */
    fun unregister(adId: String): AdModuleSet? = lock.withLock {
        handleMap.remove(adId)
        sessionMap.remove(adId)
    }

    /**
     * A null id returns null without taking the lock.
     */
    fun modules(adId: String?): AdModuleSet? = adId?.let { lock.withLock { sessionMap[it] } }

    /** Snapshot of the registered sessions. */
    fun liveSessions(): List<Pair<String, AdModuleSet>> = lock.withLock { sessionMap.entries.map { it.toPair() } }

    /** Refuses every later [join] and returns the handles of the joined sessions. */
    fun tearDown(): List<AdSessionHandle> = lock.withLock {
        // The maps are kept, so unregister still works and a repeated call returns the handles
        // still joined.
        tornDown = true
        handleMap.values.toList()
    }
}
