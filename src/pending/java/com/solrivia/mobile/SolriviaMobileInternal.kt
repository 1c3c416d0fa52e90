package com.solrivia.mobile

import com.solrivia.mobile.js.AdSessionRegistry
import com.solrivia.mobile.js.JavaScriptEngine
import com.solrivia.mobile.js.defaultJson
import com.solrivia.mobile.js.escapeForJs
import com.solrivia.mobile.js.modules.SharedHttpClients
import com.solrivia.mobile.logger.LogContext
import com.solrivia.mobile.logger.LogService
import com.solrivia.mobile.logger.LogSource
import com.solrivia.mobile.logger.kotlinSdkEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class SolriviaMobileInternal(
    private val initialization: Initialization,
    private val paramsHolder: InitParamsHolder,
    private val javaScriptEngine: JavaScriptEngine,
    // Open ad sessions; torn down in [onDestroy]. Null when none is supplied.
    val adSessionRegistry: AdSessionRegistry? = null,
    // Fault event sink for [logSessionEvent]. Null disables emission.
    private val logService: LogService? = null,
    // Supplies the context attached to each fault event.
    private val logContextProvider: () -> LogContext = { LogContext() },
) {

    companion object {
        private const val INIT_WAIT_TIMEOUT_MS = 10000L
        private var _instance: SolriviaMobileInternal? = null
        val VERSION: String get() = SDK_VERSION
        val instance: SolriviaMobileInternal? get() = _instance
    }

    var isInitialized: Boolean = false
        private set

    // Resolves once init completes; completed exceptionally on init failure so awaiters don't hang.
    @Volatile
    private var initDeferred: CompletableDeferred<Unit>? = null

    // Set once a bounded init wait has timed out, so later waits return immediately.
    @Volatile
    private var initWaitTimedOut: Boolean = false

    internal var initWaitTimeoutMs: Long = INIT_WAIT_TIMEOUT_MS

    // Independent scope for best-effort event emission; the handler prints anything that escapes.
    private val eventScope =
        CoroutineScope(
            solriviaMain + SupervisorJob() +
                CoroutineExceptionHandler { _, exception ->
                    exception.printStackTrace()
                }
        )

    val bridgeLevel: Int get() = javaScriptEngine.bridgeLevel()

    /** Supported internal AdSession bridge capability level. */
    val bundleBridgeCapability: Int get() = javaScriptEngine.bundleBridgeCapability()

    val sharedEngine: JavaScriptEngine get() = javaScriptEngine

    /**
     * Suspends until SDK init completes. Throws [IllegalStateException] if init was never started.
     */
    suspend fun awaitInit() {
        if (initDeferred == null) error("Zentra SDK not initialized")
        initDeferred?.await()
    }

    /**
     * Like [awaitInit], but waits at most [initWaitTimeoutMs] for an init still in progress.
     * A timeout is logged once; afterwards the wait is skipped.
     */
    internal suspend fun awaitInitBounded() {
        val deferred = initDeferred ?: error("Zentra SDK not initialized")
        // A completed deferred is still awaited, not skipped, so a failed init rethrows its
        // IllegalStateException to this caller.
        if (deferred.isCompleted) {
            deferred.await()
            return
        }
        // After one timeout, later callers go on without waiting at all; init clears this flag on
        // the next attempt.
        if (initWaitTimedOut) return
        // Null means a timeout, because a successful await yields Unit.
        val result = withTimeoutOrNull(initWaitTimeoutMs) { deferred.await() }
        if (result == null) {
            initWaitTimedOut = true
            logSessionEvent(
                "ad-session-init-wait-failed",
                message = "init wait timed out after ${initWaitTimeoutMs}ms",
            )
        }
    }

    suspend fun getBidToken(params: BidTokenParams): String {
        return try {
            // Throws IllegalStateException when init never started or failed; both end as an empty
            // token below.
            awaitInit()
            val jsonPayload = defaultJson.encodeToString(BidTokenParams.serializer(), params)
            val safePayload = escapeForJs(jsonPayload)
            when (
                val r = javaScriptEngine.evaluateJavaScript(
                    "bidTokenService.get(`$safePayload`);",
                )
            ) {
                is JavaScriptEngine.EvaluateSuccess -> r.result
                is JavaScriptEngine.EvaluateFailure -> ""
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still cancels instead of
            // receiving an empty token.
            throw e
        } catch (_: IllegalStateException) {
            ""
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    suspend fun getFlag(key: String): String? {
        return try {
            awaitInit()
            // JSON encoding turns the key into a quoted, escaped JS string literal, e.g. a"b
            // becomes "a\"b".
            val safeKey = defaultJson.encodeToString(String.serializer(), key)
            // A missing flags service, or one without a get function, makes the script return the
            // text null, which decodes to a null flag.
            when (
                val r = javaScriptEngine.evaluateJavaScript(
                    "(function(){ var s = typeof solriviaFlagsService !== 'undefined' ? solriviaFlagsService : null; if (!s || typeof s.get !== 'function') return JSON.stringify(null); return JSON.stringify(s.get($safeKey)); })()",
                )
            ) {
                is JavaScriptEngine.EvaluateSuccess -> defaultJson.decodeFromString(String.serializer().nullable, r.result)
                is JavaScriptEngine.EvaluateFailure -> null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: IllegalStateException) {
            null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    suspend fun init(initParams: InitParams): InitResult = withContext(solriviaMain) {
        // Recorded before the isInitialized check, so every init call makes this object the
        // current instance.
        _instance = this@SolriviaMobileInternal
        // After a success, later calls return at once and keep the existing deferred and params.
        if (isInitialized) return@withContext InitSuccess

        paramsHolder.params = initParams
        // A fresh (re-init) deferred replaces the prior one.
        initDeferred = CompletableDeferred()
        // A new attempt clears an earlier timeout so bounded waits block again for this init.
        initWaitTimedOut = false

        when (val result = initialization.init(Initialization.InitParams(initParams.key, paramsHolder.sdkPlugin.pluginName))) {
            is Initialization.Result.Failure -> {
                val now = solriviaNowMs()
                // Kind 1 with the escaped error marks a failed init; the success path sends the
                // same event name with no kind.
                javaScriptEngine.evaluateJavaScript("adService.sendEvent(`sdk-init`, 1, `${escapeForJs(result.error)}`, undefined, $now)")
                // Complete exceptionally so awaiters don't hang forever.
                initDeferred?.completeExceptionally(IllegalStateException("Zentra SDK init failed: ${result.error}"))
                InitFailure(result.error)
            }
            is Initialization.Result.Success -> {
                isInitialized = true
                SharedHttpClients.warmUp("ortb", "https://ortb.zentra.example/")
                val now = solriviaNowMs()
                javaScriptEngine.evaluateJavaScript("adService.sendEvent(`sdk-init`, undefined, undefined, undefined, $now)")
                // Release every caller waiting in [awaitInit].
                initDeferred?.complete(Unit)
                InitSuccess
            }
        }
    }

    /**
     * Sends a Kotlin SDK fault event through [logService] on [eventScope]. No-op when no
     * [logService] is set; failures while sending are swallowed.
     */
    internal fun logSessionEvent(
        eventName: String,
        error: String? = null,
        message: String? = null,
        errorCode: Int? = 60002,
    ) {
        val svc = logService ?: return
        eventScope.launch {
            try {
                svc.send(
                    kotlinSdkEvent(
                        eventName,
                        error,
                        logContextProvider(),
                        errorCode,
                        message,
                    )
                )
            } catch (_: Throwable) {
                // Best-effort: a failed fault emission never propagates.
            }
        }
    }

    fun onDestroy() {
        // Cancelling ends suspended awaiters with CancellationException; nulling it makes later
        // awaitInit calls throw as not initialized.
        initDeferred?.cancel()
        initDeferred = null
        // Terminate open ad sessions before closing the JS engine; a failing handle
        // does not stop the others.
        adSessionRegistry?.tearDown()?.forEach { handle ->
            runCatching { handle.invalidateForSdkTeardown() }
        }
        runCatching { javaScriptEngine.close() }
        // Cleared only while it still points here, so destroying an older object leaves a newer
        // registered instance in place.
        if (_instance === this@SolriviaMobileInternal) { _instance = null }
    }

    fun sendEvent(
        eventName: String,
        params: Map<String, Any>? = null,
        source: LogSource = LogSource.JS,
    ) {
        // Events sent before a successful init are dropped, not queued.
        if (!isInitialized) return
        // adService.sendEvent(name, kind, errorMessage, params, time, source)
        val now = solriviaNowMs()
        val safeEvent = escapeForJs(eventName)
        // Every value becomes a JSON string via toString, e.g. mapOf("n" to 3) sends {"n":"3"}; a
        // null or empty map sends JS null.
        val safeParams = if (params.isNullOrEmpty()) {
            "null"
        } else {
            "`${escapeForJs(JsonObject(params.mapValues { JsonPrimitive(it.value.toString()) }).toString())}`"
        }
        eventScope.launch {
            try {
                javaScriptEngine.evaluateJavaScript("adService.sendEvent(`$safeEvent`, undefined, null, $safeParams, $now, `${source.wire}`)")
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
            }
        }
    }

    fun setCustomProps(props: Map<String, String>) {
        val cur = paramsHolder.params
            ?: run {
                println("Zentra: setCustomProps called before init(); pass customProps via InitParams instead")
                return
            }
        // The whole map is replaced, not merged with props set earlier.
        paramsHolder.params = cur.copy(customProps = props)
    }

    fun setPrivacyParams(params: PrivacyParams) {
        val cur = paramsHolder.params ?: run {
            println("Zentra: setPrivacyParams called before init(); pass privacyParams via InitParams instead")
            return
        }
        // Replaces the previous privacy params entirely; other fields of the params are kept.
        paramsHolder.params = cur.copy(privacyParams = params)
    }
}
