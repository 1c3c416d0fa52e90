/*
 * Loads a script bundle (from the bundle source, its cache or a subclass fallback) and carries
 * calls between the script and native modules. Calls reach the modules by two routes: a v1 pull
 * loop that keeps evaluating pullMessages() and dispatches each JSON envelope, and a channel fed
 * by onBridgeCallFrame() that a consumer started at construction drains in order. Both routes end
 * in dispatchCall(), and results return through sendBridgeResult(), which by default evaluates a
 * v1 result script. pumpLock guards the pump flag and job, so a second readBridgeMessages() call
 * while a loop is active does nothing. Pump, consumer and log sends all run in one coroutine scope
 * that close() cancels.
 */
package com.solrivia.mobile.js

import com.solrivia.mobile.BuildKonfig
import com.solrivia.mobile.SyncLock
import com.solrivia.mobile.logger.LogContext
import com.solrivia.mobile.logger.LogService
import com.solrivia.mobile.logger.kotlinSdkEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonDecodingException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import unnamed.d91
import unnamed.hw2

/**
 * localBundle defaults to true only when BuildKonfig.JS_ENV equals "local".
 */
public abstract class JavaScriptEngineBase @JvmOverloads constructor(
    private val javaScriptModules: JavaScriptModules,
    internal val jsBundleSource: JSBundleSource,
    private val logService: LogService,
    private val logContextProvider: () -> LogContext = { LogContext() },
    public val localBundle: Boolean = BuildKonfig.JS_ENV == "local",
): JavaScriptEngine {
    private companion object {
        // the pump gives up after more than this many consecutive failed pulls
        private const val MAX_CONSECUTIVE_PULL_FAILURES = 5
    }

    // The pump, the frame consumer and every log send are launched here, so cancelling this scope
    // in close() stops all of them together.
    private val coroutineScope = CoroutineScope(hw2.a + CoroutineName("SolriviaJsEngineBase") + d91.d())

    // call frames from onBridgeCallFrame(), dispatched in order by startFrameConsumer()
    private val bridgeFrameChannel = Channel<String>(Channel.UNLIMITED)
    // Written only under pumpLock; stopBridgePump() takes it and clears it in one locked step.
    private var bridgePumpJob = null as Job?
    internal var bridgePumpActive = false
    // First backoff step after a failed pull, and the fixed pause after a non-array reply or an
    // unexpected error in the pump.
    public open val bridgeRetryDelayMs: Long = 1000L
    internal val pumpLock = SyncLock()

    // Volatile so a level set on one thread is visible to readers on another; both levels start at
    // 1 until the setters below are called.
    @Volatile
    private var establishedBridgeLevel: Int = 1
    @Volatile
    private var loadedBundleBridgeCapability: Int = 1

    init {
        // Started at construction, so frames queued through onBridgeCallFrame() at any later time
        // are handled.
        startFrameConsumer()
    }

    // Used by loadMainScript() whenever load() is not a Success; returning null means no script is
    // available.
    public abstract suspend fun mainScriptFallback(): Pair<String, JSBundleSource.Info>?

    override fun bridgeLevel(): Int = establishedBridgeLevel

    override fun bundleBridgeCapability(): Int = loadedBundleBridgeCapability

    // Each step is wrapped separately, so one failing close still lets the later ones run; the
    // scope is cancelled last, after its sources are closed.
    override fun close() {
        runCatching { bridgeFrameChannel.close() }.exceptionOrNull()
            ?.printStackTrace()

        runCatching { javaScriptModules.close() }.exceptionOrNull()
            ?.printStackTrace()

        runCatching { jsBundleSource.close() }.exceptionOrNull()
            ?.printStackTrace()

        runCatching { coroutineScope.cancel() }.exceptionOrNull()
            ?.printStackTrace()
    }

    public suspend fun getBundleFromCache(): Pair<String, JSBundleSource.Info>? {
        val scriptFile = jsBundleSource.getBundleFromCache()
        val info = jsBundleSource.getInfoFromCache()
        // Both the script and its info must be cached; if either is missing, the method returns
        // null.
        if(scriptFile == null || info == null) return null

        return Pair(scriptFile, info)
    }

    // A null statusJson returns null without logging, while a decode failure is logged and also
    // returns null.
    public fun getBundleStatus(statusJson: String?): JavaScriptEngine.Status? = statusJson?.runCatching {
        defaultJson.decodeFromString<JavaScriptEngine.Status?>(statusJson)
    }?.onFailure {
        logCritical("engine-base-bundle-status-failed", it.message)
    }?.getOrNull()

    // Never throws: if decoding fails, the error is logged and a default Info() is returned.
    public fun getInfo(infoJson: String): JSBundleSource.Info =
        defaultJson.runCatching {
            decodeFromString<JSBundleSource.Info>(infoJson)
        }.onFailure {
            logCritical("engine-base-get-info-failed", it.message)
        }.getOrNull() ?: JSBundleSource.Info()

    override fun isStarted(): Boolean {
        return super.isStarted()
    }

    // Any result other than Success, whatever its kind, goes to mainScriptFallback().
    public suspend fun loadMainScript(currentVersion: String?): Pair<String, JSBundleSource.Info>? =
        when(val result = jsBundleSource.load(currentVersion)) {
            is JSBundleSource.Result.Success -> Pair(result.bundle, result.info)
            else -> mainScriptFallback()
        }

    public fun logCritical(eventName: String, error: String?) {
        // Fire-and-forget: logContextProvider() runs inside the coroutine, so the context reflects
        // when the send runs, not when logCritical was called.
        coroutineScope.launch {
            val logEvent = kotlinSdkEvent(
                eventName = eventName,
                error = error,
                context = logContextProvider(),
                60002
            )
            logService.send(logEvent)
        }
    }

    public fun logEngineInfo(eventName: String, message: String?) {
        coroutineScope.launch {
            val logEvent = kotlinSdkEvent(
                eventName = eventName,
                error = null,
                context = logContextProvider(),
                message = message,
            )
            logService.send(logEvent)
        }
    }

    // queues a bridge call frame for the frame consumer
    public fun onBridgeCallFrame(frameJson: String) {
        // The channel is unlimited, so this never suspends; the send result is ignored, so frames
        // sent after close() are dropped silently.
        bridgeFrameChannel.trySend(frameJson)
    }

    // Hook used by replayAdSessions(); by default it is a plain evaluation.
    public open suspend fun bootstrapEvaluate(script: String): JavaScriptEngine.EvaluateResult =
        evaluateJavaScript(script)

    // Called after pumpLoop() returns true, once bridgePumpActive is already false, so an override
    // can call readBridgeMessages() to restart the pump.
    public open suspend fun onBridgePumpGaveUp() {}

    public fun readBridgeMessages() {
        // Checks and sets the flag in one locked step, so of two racing callers only the first
        // gets past this return.
        if(!pumpLock.withLock {
                if(bridgePumpActive) false else true.also { bridgePumpActive = true }
            }) return
        pumpLock.withLock {
            bridgePumpJob = coroutineScope.launch {
                val gaveUp = try {
                    pumpLoop()
                } catch(t: Throwable) {
                    // The flag is cleared on a throw too, cancellation included, so a stopped pump
                    // can be started again later.
                    pumpLock.withLock { bridgePumpActive = false }
                    throw t
                }
                pumpLock.withLock { bridgePumpActive = false }
                if(gaveUp) onBridgePumpGaveUp()
            }
        }
    }

    public suspend fun replayAdSessions() {
        // Nothing to replay when the modules expose no registry.
        val registry = javaScriptModules.sessionRegistry ?: return

        // Each live session is re-created from its first element; a failed evaluation is logged
        // and the loop moves on to the next session.
        registry.liveSessions().forEach { session ->
            val script = BridgeProtocol.createInstanceScript(session.first)
            val result = bootstrapEvaluate(script)
            if(result is JavaScriptEngine.EvaluateFailure) {
                logCritical(
                    "engine-session-replay-failed",
                    "adId=${session.first}: ${result.error}"
                )
            }
        }
    }

    public fun saveBundleToCache(bundle: String, info: JSBundleSource.Info) {
        jsBundleSource.saveBundleToCache(bundle, info)
    }

    // sends a call result back to the script; engines with another transport override it
    public open suspend fun sendBridgeResult(messageId: Long, payloadJson: String) {
        sendBridgeResultV1(messageId, payloadJson)
    }

    // Tries the v2 frame through post; if post throws, the failure is logged and the same payload
    // is sent through the v1 script, so the result is still delivered.
    public suspend fun sendFrameOrFallBackToV1(
        messageId: Long,
        payloadJson: String,
        post: (String) -> Unit,
    ) {
        try {
            post(BridgeProtocol.resultFrameV2(messageId, payloadJson))
        } catch (t: Throwable) {
            logCritical("engine-bridge-port-send-failed", t.message)
            sendBridgeResultV1(messageId, payloadJson)
        }
    }

    public fun setBridgeLevel(level: Int) {
        establishedBridgeLevel = level
    }

    public fun setBundleBridgeCapability(level: Int) {
        loadedBundleBridgeCapability = level
    }

    // cancels the v1 pull loop and waits for it to finish
    public suspend fun stopBridgePump() {
        // The job is swapped out under the lock, so two concurrent stops cancel it only once; the
        // join happens outside the lock because the pump's exit path itself takes pumpLock.
        pumpLock.withLock { bridgePumpJob.also { bridgePumpJob = null } }?.let { pump ->
            pump.cancelAndJoin()
        }
    }

    // When messageId is null, the send callback does nothing, so calls without an id get no result
    // back.
    private suspend fun dispatchCall(
        messageId: Long?,
        method: String?,
        props: JsonElement?,
        sendResult: suspend (Long, String) -> Unit,
        pushEvaluate: suspend (String) -> Unit,
    ) {
        javaScriptModules.callMethod(
            method = method,
            props = props,
            send = { payloadJson ->
                messageId?.let { id -> sendResult(id, payloadJson) }
            },
            pushEvaluate = pushEvaluate,
        )
    }

    // Returns true only when it gives up after repeated failed pulls; it returns false when the
    // script returned a promise or when the scope is no longer active.
    internal suspend fun pumpLoop(): Boolean {
        // cleared when the pump stops so callbacks still held by the modules become no-ops
        var running = true
        // Both callbacks check running, so module callbacks kept after the loop ends stop sending
        // or evaluating.
        val sendResult: suspend (Long, String) -> Unit = { messageId, payloadJson ->
            if(running) sendBridgeResult(messageId, payloadJson)
        }
        val pushEvaluate: suspend (String) -> Unit = { script ->
            if(running) evaluateJavaScript(script)
        }
        var consecutivePullFailures = 0
        var failureDelayMs = 0L
        while(coroutineScope.isActive) {
            var messagesJson: String? = null
            try {
                // v1: pull the queued bridge messages from the script
                val pullResult = evaluateJavaScript("javaScriptEngineBridge.pullMessages();")
                if(pullResult is JavaScriptEngine.EvaluateFailure) {
                    // Only the first failure of a run is logged, to avoid repeating the same error
                    // on every retry.
                    consecutivePullFailures++
                    if(consecutivePullFailures == 1) logCritical(
                        "engine-base-read-bridge-failed", "pullMessages failed: ${pullResult.error}"
                    )
                    // Gives up on the sixth consecutive failure, before any delay for that
                    // failure.
                    if(consecutivePullFailures > MAX_CONSECUTIVE_PULL_FAILURES) {
                        logCritical("engine-base-read-bridge-failed",
                            "pump stopped after $consecutivePullFailures failed pulls: ${pullResult.error}"
                        )
                        running = false
                        return true
                    }
                    // exponential backoff, reset once pullMessages() succeeds
                    failureDelayMs = (failureDelayMs shl 1).coerceAtLeast(bridgeRetryDelayMs)
                    delay(failureDelayMs)
                    continue
                }

                consecutivePullFailures = 0
                failureDelayMs = 0L
                // Any non-failure result is treated as EvaluateSuccess; a result of another type
                // throws here and is handled by the outer catch.
                messagesJson = (pullResult as JavaScriptEngine.EvaluateSuccess).result
                // A promise's string form means the script answered asynchronously; the loop stops
                // without calling onBridgePumpGaveUp().
                if(messagesJson == "[object Promise]") {
                    logCritical("engine-base-bridge-non-json",
                        "promise-return unsupported: $messagesJson")
                    running = false
                    return false
                }
                // Only a JSON array is dispatched; a null reply or any other text goes to the else
                // branch, which logs it and pauses.
                if(messagesJson != null && messagesJson.startsWith("[")) {
                    val messages = defaultJson.parseToJsonElement(messagesJson).jsonArray
                    messages.forEach { message ->
                        try {
                            val envelope = message.jsonObject
                            // An id that is not a whole number, such as "abc", becomes null, so
                            // the call still runs but no result is sent back.
                            val messageId = envelope["id"]?.let {
                                try {
                                    it.jsonPrimitive.long
                                } catch(e: JsonDecodingException) {
                                    null
                                } catch(e: NumberFormatException) {
                                    null
                                }
                            }
                            // A non-primitive method throws here, and that one message is logged
                            // by the catch below; a JSON null becomes a null method.
                            val method = envelope["method"]?.jsonPrimitive?.let {
                                if(it is JsonNull) null else it.content
                            }
                            dispatchCall(
                                messageId = messageId,
                                method = method,
                                props = envelope["props"],
                                sendResult = sendResult,
                                pushEvaluate = pushEvaluate
                            )
                        } catch(cancel: CancellationException) {
                            // Cancellation is rethrown so stopBridgePump() can end the loop; any
                            // other per-message error is logged and the next message still runs.
                            throw cancel
                        } catch(t: Throwable) {
                            logCritical("engine-base-read-bridge-failed",
                                "message dispatch: ${t.message}\n\nmessage: $message"
                            )
                        }
                    }
                } else {
                    logCritical("engine-base-bridge-non-json", messagesJson)
                    delay(bridgeRetryDelayMs)
                }
            } catch(cancel: CancellationException) {
                throw cancel
            } catch(t: Throwable) {
                // Covers parse failures of the whole reply and any other unexpected error; the
                // loop keeps going after a fixed pause.
                logCritical("engine-base-read-bridge-failed", "${t.message}\n\nmessagesJson: $messagesJson")
                delay(bridgeRetryDelayMs)
            }
        }
        // Reached only once the scope is no longer active.
        return false
    }

    private fun startFrameConsumer() = coroutineScope.launch {
        // Ends when the channel is closed and drained, or when the scope is cancelled; one bad
        // frame is logged without stopping the loop.
        for(frameJson in bridgeFrameChannel) try {
            // Frames that BridgeProtocol cannot parse are skipped without logging.
            val frame = BridgeProtocol.parseCallFrame(frameJson) ?: continue

            dispatchCall(
                messageId = frame.id,
                method = frame.method,
                props = frame.props,
                sendResult = { messageId, payloadJson ->
                    sendBridgeResult(messageId, payloadJson)
                },
                pushEvaluate = { script ->
                    evaluateJavaScript(script)
                }
            )
        } catch(cancel: CancellationException) {
            throw cancel
        } catch(t: Throwable) {
            logCritical("engine-base-read-bridge-failed", "port frame: ${t.message}\n\nframe: $frameJson")
        }
    }

    // v1: evaluates the call-result script in the engine
    private suspend fun sendBridgeResultV1(messageId: Long, payloadJson: String) {
        evaluateJavaScript(BridgeProtocol.callResultScriptV1(messageId, payloadJson))
    }
}
