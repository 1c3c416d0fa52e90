package com.solrivia.mobile.js

import com.solrivia.mobile.SolriviaMobileInternal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One mounted ad's claim on a JavaScript engine.
 *
 * [resolve] decides once, under [mutex], whether the ad joins the shared engine through the SDK's
 * [AdSessionRegistry] (when the single-engine bridge is negotiated) or gets its own engine from
 * [ownEngineFactory]. The answer is cached and every later resolve reuses it.
 */
class AdSessionHandle(
    private val modules: AdModuleSet,
    private val ownEngineFactory: (AdModuleSet) -> JavaScriptEngine,
) {
    /**
     * The resolved answer.
     *
     * @param engine The JS engine this session drives: the shared engine when the session joined
     *   the registry, otherwise this ad's own engine.
     * @param adId The id the session joined under; null when [engine] is this ad's own one.
     * @param registry The registry [adId] joined (null iff [adId] is).
     * @param root The JS root global of this session: the instance root of [adId], or
     *   `"adService"` for an own engine.
     */
    class Resolved(
        val engine: JavaScriptEngine,
        val adId: String?,
        val registry: AdSessionRegistry?,
        val root: String,
    )

    private companion object {
        private const val DESTROYED_MESSAGE = "ad session destroyed"
    }

    private val mutex = Mutex()

    /**
     * Set by [releaseForTeardown] and [invalidateForSdkTeardown]; a destroyed handle fails every
     * later resolve with a [CancellationException].
     */
    @Volatile
    private var destroyed = false

    internal val isDestroyed: Boolean
        get() = destroyed

    /** Set by the first [releaseForTeardown]; guarded by [mutex]. */
    private var released = false

    /** The [Resolved] [decide] published, if any; written under [mutex]. */
    @Volatile
    private var cached: Resolved? = null

    /** Supplies the SDK instance, or null when there is none. */
    internal var internalProvider: () -> SolriviaMobileInternal? = { SolriviaMobileInternal.instance }

    /** Invoked after every successful [resolve]. */
    @Volatile
    internal var afterResolveForTest: (() -> Unit)? = null

    /**
     * Waits for SDK init (a failure other than cancellation is logged and ignored), then joins the
     * registry when the single-engine bridge is negotiated, or else creates this ad's own engine.
     * A refused join means the registry was torn down: the handle is destroyed and the call cancels.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun decide(): Resolved {
        // Fail before touching the SDK if teardown already happened.
        throwIfDestroyed()
        val internal = internalProvider()
        if (internal != null) {
            try {
                internal.awaitInitBounded()
            } catch (e: CancellationException) {
                // Caller cancellation must propagate instead of being logged as an init failure.
                throw e
            } catch (e: Throwable) {
                internal.logSessionEvent("ad-session-init-wait-failed", e.message)
            }
        }
        // Teardown may have happened during the init wait, so check again.
        throwIfDestroyed()
        val registry = internal?.adSessionRegistry

        if (internal != null && registry != null && singleEngineNegotiated(internal)) {
            val adId = registry.join(modules, this)
                ?: run {
                    // Mark destroyed before throwing so every later resolve fails at its first
                    // check.
                    invalidateForSdkTeardown()
                    throw CancellationException(DESTROYED_MESSAGE)
                }
            val root = BridgeProtocol.instanceRoot(adId)
            // Route this session's bridge messages through its instance-qualified root.
            modules.webViewChannel.bindJsRoot(root)
            return Resolved(internal.sharedEngine, adId, registry, root)
        }
        return Resolved(
            engine = ownEngineFactory(modules), adId = null, registry = null,
            root = "adService",
        )
    }

    /**
     * Both the bundle and the bridge must reach level 2; capability 3 with bridge level 1 still
     * gets an own engine.
     */
    private fun singleEngineNegotiated(internal: SolriviaMobileInternal): Boolean =
        internal.bundleBridgeCapability >= 2 && internal.bridgeLevel >= 2

    fun invalidateForSdkTeardown() {
        destroyed = true
    }

    internal fun throwIfDestroyed() {
        if (destroyed) throw CancellationException(DESTROYED_MESSAGE)
    }

    /**
     * Marks the handle destroyed and returns what [resolve] last published, so the caller can
     * clean it up. Only the first call returns the answer; later calls return null.
     */
    suspend fun releaseForTeardown(): Resolved? {
        // Set before taking the lock so a resolve queued on the mutex fails at its recheck; a
        // decide already past its checks finishes first, and its answer is what this returns.
        destroyed = true
        return mutex.withLock {
            if (released) {
                null
            } else {
                released = true
                cached
            }
        }
    }

    /**
     * Returns the cached answer, or decides one under [mutex] and caches it. Concurrent resolves
     * coalesce onto the first answer.
     */
    suspend fun resolve(): Resolved {
        throwIfDestroyed()
        // Lock-free fast path once an answer is cached; the mutex is taken only until the first
        // decide succeeds.
        val handedOut = cached ?: mutex.withLock {
            // Teardown may have run while this call waited for the mutex.
            throwIfDestroyed()
            // A failed decide caches nothing, so the next resolve tries again.
            cached ?: decide().also { cached = it }
        }
        afterResolveForTest?.invoke()
        return handedOut
    }

    /** The published answer without resolving — null until the first [resolve] completes. */
    fun resolvedOrNull(): Resolved? = cached
}
