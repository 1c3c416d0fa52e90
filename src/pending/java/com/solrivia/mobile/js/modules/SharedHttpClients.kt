package com.solrivia.mobile.js.modules

import com.solrivia.mobile.IS_DEBUG
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ContentEncoding
import unnamed.GZipEncoder
import unnamed.HttpClient
import unnamed.HttpClientConfig
import unnamed.HttpLogger
import unnamed.HttpMethod
import unnamed.HttpRequestBuilder
import unnamed.HttpStatement
import unnamed.HttpTimeout
import unnamed.LogLevel
import unnamed.Logging
import unnamed.createHttpClient
import unnamed.takeFrom

/**
 * Centralized holder for [HttpClient] instances used across the app.
 *
 * Pool-keyed design. Each call site uses a stable string key ([POOL_LOG], [POOL_ORTB],
 * …) so independent components get their own client instance instead of being
 * forced through a single shared client.
 *
 * Defaults (see [applyConfig]): gzip content encoding, full logging in debug builds,
 * and request, connect and socket timeouts of [DEFAULT_TIMEOUT_MS].
 *
 * Lifecycle: pools are created lazily on first access. There is no explicit
 * "release" entry point. Tests can swap the factory via [setFactoryForTest]
 * and reset with [resetForTest].
 */
internal object SharedHttpClients {
    const val POOL_LOG = "log"
    const val POOL_ORTB = "ortb"

    /** Origin URL for warming up the [POOL_ORTB] client. */
    const val ORTB_WARMUP_URL = "https://ortb.example/"

    // Single-attempt timeout, applied to the request, connect and socket phases.
    const val DEFAULT_TIMEOUT_MS: Long = 60_000L

    /** Current client-level timeout default, in ms. Mutable for tests only —
     * consumers must read it via [applyConfig]. */
    private var defaultTimeoutMillis: Long = DEFAULT_TIMEOUT_MS

    private val mutex = Mutex()
    private val clients = mutableMapOf<String, HttpClient>()
    private var factory: () -> HttpClient = ::defaultClient

    /** Bumped by every [setFactoryForTest]/[resetForTest] so the post-build
     * verification inside [resolve] can tell whether the factory is still current. */
    @Volatile private var poolEpoch: Int = 0

    /** Scope for fire-and-forget warm-up requests. */
    private val warmUpScope = CoroutineScope(Dispatchers.IO + CoroutineName("SharedHttpClientsWarmUp") + SupervisorJob())

    /** Single source of truth for client defaults — every factory path
     * (production, test) goes through here. */
    fun applyConfig(config: HttpClientConfig) {
        config.install(ContentEncoding) {
            encoders["gzip".lowercase()] = GZipEncoder
            qualityValues.remove("gzip")
        }
        // Full logging is installed only in debug builds.
        if (IS_DEBUG) {
            config.install(Logging) {
                logger = HttpLogger()
                level = LogLevel.ALL
            }
        }
        config.install(HttpTimeout) {
            // One value for all three phases: at 60_000 ms each phase may take up to 60 s.
            requestTimeoutMillis = defaultTimeoutMillis
            connectTimeoutMillis = defaultTimeoutMillis
            socketTimeoutMillis = defaultTimeoutMillis
        }
    }

    /** Builds a client on the [TestHttpEngine] engine when one is set,
     * otherwise on the default engine. */
    private fun defaultClient(): HttpClient {
        val engine = TestHttpEngine.engineFactory?.invoke()
        val client = if (engine != null) {
            val config = HttpClientConfig()
            applyConfig(config)
            // false follows the manageEngine = false contract in TestHttpEngine, so closing the
            // client leaves the test engine open.
            HttpClient(engine, config, false)
        } else {
            createHttpClient { applyConfig(this) }
        }
        return client
    }

    // Retries when a test reset bumped [poolEpoch] while the client was being built.
    private fun resolve(poolKey: String): HttpClient {
        while (true) {
            // Epoch is read before building so a test reset that lands during factory() is seen on
            // the check below.
            val observedEpoch = poolEpoch
            val pool = clients
            // The factory runs while get() holds the mutex, so each key gets one client even under
            // concurrent first calls.
            val client = pool[poolKey] ?: factory().also { pool[poolKey] = it }
            if (poolEpoch == observedEpoch) return client
            // Clears every pool, not only poolKey, because the map may mix clients from the old
            // factory; the next pass rebuilds under the current one.
            pool.clear()
        }
    }

    /** Per-pool [HttpClient]. Lazy-creates on first access; subsequent calls return the
     * same instance for [poolKey]. The epoch guard drops a factory result computed
     * under a pre-reset factory if [setFactoryForTest]/[resetForTest] raced in. */
    suspend fun get(poolKey: String): HttpClient = mutex.withLock { resolve(poolKey) }

    /** Fire-and-forget request to [url] to warm up the [poolKey] client's connection. */
    fun warmUp(poolKey: String, url: String) {
        // SupervisorJob keeps one failing warm-up from cancelling the others in this scope.
        warmUpScope.launch {
            try {
                // Uses the same pooled instance as regular callers, so a warm-up may be what
                // creates the client.
                val client = get(poolKey)
                val request = HttpRequestBuilder()
                request.url.takeFrom(url)
                request.method = HttpMethod.g
                HttpStatement(request, client).execute()
            } catch (ignored: Throwable) {
                // Warm-up is best-effort; failures are ignored.
            }
        }
    }

    /** Test-only: override the factory and clear all resolved pools. Bumps
     * [poolEpoch] so any in-flight [resolve] result built from the old factory
     * self-evicts. */
    internal fun setFactoryForTest(f: () -> HttpClient) {
        // Epoch is bumped before the swap so an in-flight resolve() sees the change and discards
        // what it built.
        poolEpoch++
        clients.clear()
        factory = f
    }

    /** Test-only: restore the default factory, closing all resolved pools. Bumps
     * [poolEpoch] so in-flight builds under the previous factory
     * self-evict on return. */
    internal fun resetForTest() {
        // Epoch is bumped first, then existing clients are closed before the map is emptied.
        poolEpoch++
        clients.values.forEach { it.close() }
        clients.clear()
        factory = ::defaultClient
        // Restores the production timeout so later builds by other tests don't inherit a test
        // override.
        defaultTimeoutMillis = DEFAULT_TIMEOUT_MS
    }

    /** Test-only: override the default timeout used by subsequent
     * [defaultClient] builds and [applyConfig] calls. Pair
     * with [resetForTest] so other test classes pick up
     * production defaults. */
    internal fun setDefaultTimeoutForTest(ms: Long) {
        // Only clients built after this call pick it up; pooled clients keep the timeout applied
        // when they were built.
        defaultTimeoutMillis = ms
    }
}
