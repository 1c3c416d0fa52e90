package com.solrivia.mobile.js.modules

import unnamed.HttpClientEngine

/**
 * Internal test seam: when set, [SharedHttpClients] builds its default clients
 * on the engine returned by this factory instead of the default engine.
 *
 * Cleanup is the caller's responsibility — set in a
 * `@Before`, reset to `null` in `@After` so other tests in the same JVM are
 * unaffected. Clients built on this engine are created with
 * `manageEngine = false`.
 */
internal object TestHttpEngine {
    /**
     * Volatile so a factory set on the test thread is seen by builds running on IO threads.
     */
    @Volatile
    var engineFactory: (() -> HttpClientEngine)? = null
}
