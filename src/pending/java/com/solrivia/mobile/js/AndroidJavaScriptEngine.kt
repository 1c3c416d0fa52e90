package com.solrivia.mobile.js

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.DeadObjectException
import android.os.RemoteException
import android.util.Log
import android.webkit.WebView
import androidx.concurrent.futures.await
import androidx.javascriptengine.EvaluationFailedException
import androidx.javascriptengine.EvaluationResultSizeLimitExceededException
import androidx.javascriptengine.JavaScriptConsoleCallback
import androidx.javascriptengine.JavaScriptException
import androidx.javascriptengine.JavaScriptIsolate
import androidx.javascriptengine.JavaScriptSandbox
import com.solrivia.mobile.BuildKonfig
import com.solrivia.mobile.IS_DEBUG
import com.solrivia.mobile.logger.LogContext
import com.solrivia.mobile.logger.LogService
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.bwb
import unnamed.c4f
import unnamed.d91
import unnamed.lo4
import unnamed.qe6

/**
 * Android JS engine host on androidx.javascriptengine. One [JavaScriptSandbox] is shared by every
 * engine; each engine owns one [JavaScriptIsolate]. All isolate work runs on the engine's
 * [singleThreadScope], which is backed by a single dedicated thread.
 */
class AndroidJavaScriptEngine(
  private val context: Context,
  javaScriptModules: JavaScriptModules,
  jsBundleSource: JSBundleSource,
  private val logService: LogService,
  logContextProvider: () -> LogContext = { LogContext() },
  localBundle: Boolean = BuildKonfig.JS_ENV == "local",
) : JavaScriptEngineBase(
  javaScriptModules,
  jsBundleSource,
  logService,
  logContextProvider,
  localBundle,
) {

  /** Outcome of one dispatched evaluate ; drives the restart-and-retry policy. */
  internal sealed interface Attempt {
    data class Ok(val result: String) : Attempt
    object Gone : Attempt

    /** The isolate reported an engine-level failure ; it is treated as dead. */
    data class Dead(val message: String?) : Attempt

    /** Evaluation failed (e.g. the script threw) ; the isolate is left as is. */
    data class Failed(val message: String?) : Attempt
  }

  companion object {
    private const val TAG = "Adkit:JS"

    /** System property that forces the V1 bridge transport ; only read in debuggable builds. */
    const val FORCE_TRANSPORT_V1_PROPERTY: String = "solrivia.forceTransportV1"

    /** System property that overrides the seed bundle asset name ; only read in debuggable builds. */
    const val SEED_BUNDLE_PROPERTY: String = "solrivia.seedBundle"
    private const val DEFAULT_SEED_BUNDLE = "bundle.js"
    private const val MESSAGE_PORT_NAME = "solriviaBridge"
    const val THREAD_NAME_PREFIX: String = "AdkitJsEngine"

    /** Upper bound on how long a caller waits for the cold-start bootstrap before it is reported. */
    private const val COLD_START_WAIT_TIMEOUT_MS = 10_000L

    /** One cached sandbox shared by every engine. */
    @Volatile
    private var jsSandbox: JavaScriptSandbox? = null

    /** Guards creation and disposal of [jsSandbox]. */
    private val sandboxMutex = Mutex()

    /** Source of the per-engine id used in the executor thread name. */
    private val engineIdCounter = AtomicInteger(0)

    /** Classifies the `activateMessagePort` handshake result ; null means the port is live. */
    internal fun handshakeOutcomeOf(attempt: Attempt): HandshakeOutcome? =
      when (attempt) {
        is Attempt.Ok -> if (attempt.result == "[object Promise]") HandshakeOutcome.UNRESOLVED_PROMISE else null
        is Attempt.Failed -> HandshakeOutcome.REJECTED_BY_JS
        else -> HandshakeOutcome.RESULT_LOST
      }
  }

  // Ids start at 1 and are unique per process; they only name the executor thread and coroutine.
  private val engineId: Int = engineIdCounter.incrementAndGet()

  private val isClosed = AtomicBoolean(false)

  // One thread serializes every isolate call, port callback and discard, so the engine's fields
  // are not mutated concurrently from engine work.
  private val singleThreadExecutor = Executors.newSingleThreadExecutor { runnable ->
    Thread(runnable, "$THREAD_NAME_PREFIX-$engineId")
  }

  private val singleThreadDispatcher = singleThreadExecutor.asCoroutineDispatcher()

  val singleThreadScope: CoroutineScope =
    CoroutineScope(
      singleThreadDispatcher + CoroutineName("$THREAD_NAME_PREFIX-$engineId") + d91.d(),
    )

  /** Guards [startDeferred]. */
  private val startLock = Any()
  private var startDeferred: Deferred<Unit>? = null

  /** The published isolate used for regular evaluates. */
  @Volatile private var jsIsolate: JavaScriptIsolate? = null

  /** The isolate under construction during [bootstrap] ; only bootstrap evaluates route here. */
  @Volatile private var bootstrapIsolate: JavaScriptIsolate? = null

  /** Host side of the V2 bridge ; null while the V1 transport is in use. */
  @Volatile private var messagePort: qe6? = null

  /** Set when another bootstrap replaced [bootstrapIsolate] before this one could publish it. */
  @Volatile private var bootstrapStomped = false

  /** The sandbox the last bootstrap ran in. */
  @Volatile private var currentSandbox: JavaScriptSandbox? = null

  private val coldStartWait = ColdStartWait(COLD_START_WAIT_TIMEOUT_MS) { elapsedMs ->
    logCritical("engine-start-wait-timed-out", "cold start still running after ${elapsedMs}ms")
  }

  override val isStarted: Boolean
    get() = jsIsolate != null

  // Runs once; each step is wrapped so one failure cannot skip the rest, and the executor is shut
  // down last in finally.
  override fun close() {
    // Runs once ; each step is isolated so one failure cannot skip the others.
    if (isClosed.compareAndSet(false, true)) {
      try {
        runCatching { super.close() }.onFailure { Log.w(TAG, "close: super.close failed", it) }
        runCatching { singleThreadScope.cancel("engine closed") }.onFailure { Log.w(TAG, "close: scope cancel failed", it) }
        runCatching { messagePort?.close() }.onFailure { Log.w(TAG, "close: port close failed", it) }
        messagePort = null
        // Only one isolate is closed: the published one if present, otherwise the one under
        // construction.
        runCatching { (jsIsolate ?: bootstrapIsolate)?.close() }
          .onFailure { Log.w(TAG, "close: isolate close failed", it) }
        jsIsolate = null
        bootstrapIsolate = null
      } finally {
        runCatching { singleThreadExecutor.shutdownNow() }.onFailure { Log.w(TAG, "close: executor shutdown failed", it) }
      }
    }
  }

  override suspend fun evaluateJavaScript(script: String): JavaScriptEngine.EvaluateResult {
    // After close the engine never starts again.
    if (isClosed.get()) return JavaScriptEngine.EvaluateFailure("engine closed")
    // Start the engine on first use.
    if (jsIsolate == null) start()
    // A bootstrap that was replaced mid-flight never published its isolate ; start again.
    if (jsIsolate == null && bootstrapStomped) {
      // Cleared before restarting so a later stomp can set it again; only one extra start is tried
      // per call.
      bootstrapStomped = false; start()
    }
    val used = jsIsolate ?: return JavaScriptEngine.EvaluateFailure("engine not started")
    return try {
      when (val attempt = evaluateOnce(script, allowBootstrap = false)) {
        is Attempt.Ok -> JavaScriptEngine.EvaluateSuccess(attempt.result)
        is Attempt.Dead -> {
          // Only the isolate this evaluate used is dropped, never one published since.
          discardPublishedIfSame(used)
          restartAndRetry(script, discardCurrent = false)
        }
        // While a bootstrap is running, Gone only means it has not published yet; discarding here
        // would close the sandbox that bootstrap is using, so the retry just joins it.
        Attempt.Gone -> restartAndRetry(script, discardCurrent = !bootstrapInFlight())
        is Attempt.Failed -> {
          logCritical("engine-android-evaluate-failed", attempt.message)
          JavaScriptEngine.EvaluateFailure(attempt.message ?: "Exception")
        }
      }
    } catch (e: CancellationException) {
      // Also reached when close cancels the scope while the evaluate is queued or awaiting.
      JavaScriptEngine.EvaluateFailure("engine closed")
    }
  }

  /** One dispatched evaluate on the engine thread, classifying the outcome instead of re-throwing. */
  private suspend fun evaluateOnce(script: String, allowBootstrap: Boolean): Attempt =
    singleThreadScope.async<Attempt> {
      // Regular evaluates never reach the isolate under construction; with nothing published the
      // result is Gone.
      val isolate = jsIsolate ?: (if (allowBootstrap) bootstrapIsolate else null)
        ?: return@async Attempt.Gone
      try {
        Attempt.Ok(isolate.evaluateJavaScriptAsync(script).await())
      } catch (e: CancellationException) {
        // Rethrown so cancellation of the scope is not classified as an Attempt;
        // evaluateJavaScript maps it to "engine closed".
        throw e
      } catch (e: EvaluationFailedException) {
        // The script itself failed.
        Attempt.Failed(e.message)
      } catch (e: EvaluationResultSizeLimitExceededException) {
        // EvaluationFailedException and EvaluationResultSizeLimitExceededException are subclasses
        // of JavaScriptException, so they must be caught above it or they would be classified as
        // Dead.
        Attempt.Failed(e.message)
      } catch (e: JavaScriptException) {
        // Any other engine exception means the isolate can no longer be used.
        Attempt.Dead(e.message)
      } catch (e: Throwable) {
        // Failures outside the engine's own exceptions leave the isolate in place rather than
        // forcing a restart.
        Attempt.Failed(e.message)
      }
    }.await()

  /**
   * Evaluate that may also run against the isolate still under construction, so the bundle
   * can be driven before [bootstrap] publishes it to [jsIsolate].
   */
  override suspend fun bootstrapEvaluate(script: String): JavaScriptEngine.EvaluateResult =
    when (val attempt = evaluateOnce(script, allowBootstrap = true)) {
      is Attempt.Ok -> JavaScriptEngine.EvaluateSuccess(attempt.result)
      is Attempt.Dead -> JavaScriptEngine.EvaluateFailure(attempt.message ?: "isolate dead")
      Attempt.Gone -> JavaScriptEngine.EvaluateFailure("engine not started")
      is Attempt.Failed -> {
        logCritical("engine-android-evaluate-failed", attempt.message)
        JavaScriptEngine.EvaluateFailure(attempt.message ?: "Exception")
      }
    }

  /** The cached bundle when there is one, else the one shipped in the assets. */
  @Throws(IOException::class)
  override suspend fun mainScriptFallback(): Pair<String, JSBundleSource.Info> =
    getBundleFromCache() ?: getBundleFromAssets()

  /**
   * Acquires the shared sandbox, creates an isolate, loads the bundle into it (remote bundle
   * first, cached or asset bundle as fallback), wires up the bridge and publishes the isolate.
   */
  private suspend fun bootstrap() {
    sandboxMutex.withLock {
      // Created once under the mutex and shared; after a discard sets it to null, the next
      // bootstrap creates a new one.
      if (jsSandbox == null) jsSandbox = JavaScriptSandbox.createConnectedInstanceAsync(context).await()
    }
    val createIsolate: () -> JavaScriptIsolate? = {
      val sandbox = jsSandbox
      val created = sandbox?.createIsolate()
      if (created != null) {
        // Runs on the engine thread and discards only by identity, so a late callback from an old
        // isolate cannot tear down a newer isolate or sandbox.
        created.addOnTerminatedCallback { _ ->
          singleThreadScope.launch {
            discardIsolateIfSame(created)
            discardSandboxIfSame(sandbox)
          }
        }
        created.setConsoleCallback { message ->
          val text = message.message
          when (message.level) {
            JavaScriptConsoleCallback.ConsoleMessage.LEVEL_LOG -> Log.v(TAG, "console.log: $text")
            JavaScriptConsoleCallback.ConsoleMessage.LEVEL_DEBUG -> if (IS_DEBUG) Log.d(TAG, "console.debug: $text")
            JavaScriptConsoleCallback.ConsoleMessage.LEVEL_INFO -> Log.i(TAG, "console.info: $text")
            JavaScriptConsoleCallback.ConsoleMessage.LEVEL_ERROR -> Log.e(TAG, "console.error: $text")
            JavaScriptConsoleCallback.ConsoleMessage.LEVEL_WARNING -> Log.w(TAG, "console.warn: $text")
            else -> Log.v(TAG, "console: $text")
          }
        }
      }
      created
    }
    // Null when no sandbox is available; execMainScript then yields null and the load is treated
    // as failed.
    var isolate: JavaScriptIsolate? = createIsolate()
    // Runs a bundle in the current isolate and reads back its load status.
    val execMainScript: suspend (String) -> JavaScriptEngine.Status? = { script ->
      isolate?.evaluateJavaScriptAsync(script)?.await()
        ?.let { defaultJson.decodeFromString(JavaScriptEngine.Status.serializer(), it) }
    }
    val status: JavaScriptEngine.Status?
    try {
      if (localBundle) {
        status = execMainScript(getBundleFromAssets().first)
        check(status?.loaded == true) { "js bundle not loaded" }
      } else {
        val fallback = mainScriptFallback()
        // A fallback bundle without a version is reported as "0".
        val expectedVersion = fallback.second.version ?: "0"
        val response = loadMainScript(expectedVersion)
        val loaded = try {
          execMainScript(response.first)
        } catch (e: EvaluationFailedException) {
          null
        }
        if (loaded?.loaded == true) {
          // Only a bundle that reported loaded is cached, so a failing remote bundle never replaces
          // the fallback.
          saveBundleToCache(response.first, response.second)
          status = loaded
        } else {
          // Start over in a fresh isolate with the cached or asset bundle.
          isolate?.close()
          isolate = createIsolate()
          val retried = execMainScript(mainScriptFallback().first)
          if (retried?.loaded != true) {
            logCritical("engine-android-bundle-not-loaded", retried.toString())
            // Thrown out of bootstrap; start logs it and leaves the engine unstarted.
            error("js bundle not loaded")
          }
          status = retried
        }
      }
    } catch (e: Throwable) {
      isolate?.close()
      throw e
    }
    // Recorded before setupBridge, because sandboxSupports reads it during negotiation.
    currentSandbox = jsSandbox
    // Set before the handshake and session replay, which evaluate with allowBootstrap and need to
    // reach this isolate.
    bootstrapIsolate = isolate
    // False means the isolate was already discarded, so nothing is published and the engine stays
    // unstarted.
    if (!setupBridge(isolate, status)) return
    replayAdSessions()
    // Publish only if no other bootstrap replaced this isolate meanwhile.
    if (bootstrapIsolate === isolate) {
      jsIsolate = isolate
      bootstrapIsolate = null
      coldStartWait.onStarted()
      return
    }
    // Another bootstrap replaced this one's isolate; the next evaluateJavaScript sees this flag
    // and starts again.
    bootstrapStomped = true
  }

  // Unlike close, a failing isolate close is not caught here and propagates to the caller.
  private fun discardBootstrapIsolate() {
    runCatching { messagePort?.close() }
    messagePort = null
    (jsIsolate ?: bootstrapIsolate)?.close()
    jsIsolate = null
    bootstrapIsolate = null
  }

  /** Drops [isolate] only if it is still the published or the bootstrap isolate. */
  private fun discardIsolateIfSame(isolate: JavaScriptIsolate) {
    if (jsIsolate === isolate || bootstrapIsolate === isolate) {
      runCatching { messagePort?.close() }
      messagePort = null
      runCatching { isolate.close() }
      if (jsIsolate === isolate) jsIsolate = null
      if (bootstrapIsolate === isolate) bootstrapIsolate = null
    }
  }

  /** On the engine thread, drops [isolate] and its sandbox only if it is still the published isolate. */
  private suspend fun discardPublishedIfSame(isolate: JavaScriptIsolate) {
    singleThreadScope.async {
      if (jsIsolate === isolate) {
        discardIsolateIfSame(isolate)
        discardSandboxIfSame(currentSandbox)
      }
    }.await()
  }

  private fun discardPublishedIsolate() {
    val isolate = jsIsolate ?: return
    runCatching { messagePort?.close() }
    messagePort = null
    runCatching { isolate.close() }
    jsIsolate = null
  }

  /**
   * Drops [dead] only if it is still the shared [jsSandbox], so a stale caller cannot close a
   * sandbox that a newer bootstrap already put in its place.
   */
  private suspend fun discardSandboxIfSame(dead: JavaScriptSandbox?) {
    sandboxMutex.withLock {
      if (dead != null && jsSandbox === dead) {
        runCatching { jsSandbox?.close() }
        jsSandbox = null
      }
    }
  }

  /** Optionally discards the current isolate and sandbox, restarts the engine and evaluates once more. */
  private suspend fun restartAndRetry(script: String, discardCurrent: Boolean = true): JavaScriptEngine.EvaluateResult {
    if (discardCurrent) {
      discardPublishedIsolate()
      discardSandboxIfSame(currentSandbox)
    }
    // start() joins a bootstrap that is already running.
    start()
    // Still null when the bootstrap failed, was stomped, or the caller was cancelled while
    // waiting.
    if (jsIsolate == null) return JavaScriptEngine.EvaluateFailure("engine not started")
    // Only one retry; a second failure is reported, not retried again.
    return when (val retry = evaluateOnce(script, allowBootstrap = false)) {
      is Attempt.Ok -> JavaScriptEngine.EvaluateSuccess(retry.result)
      Attempt.Gone -> JavaScriptEngine.EvaluateFailure("engine not started")
      is Attempt.Dead -> {
        logCritical("engine-android-terminated", retry.message)
        // The replacement died too; it is dropped so the next evaluateJavaScript starts from
        // scratch.
        discardPublishedIsolate()
        discardSandboxIfSame(currentSandbox)
        JavaScriptEngine.EvaluateFailure(retry.message ?: "SandboxDeadException")
      }
      is Attempt.Failed -> {
        logCritical("engine-android-evaluate-failed", retry.message)
        JavaScriptEngine.EvaluateFailure(retry.message ?: "Exception")
      }
    }
  }

  /** Reads the seed bundle and its `info.json` from the app assets. */
  @Throws(IOException::class)
  private fun getBundleFromAssets(): Pair<String, JSBundleSource.Info> {
    val bundle = context.assets.open(seedBundleAssetName())
      .bufferedReader().use { it.readText() }
    val info = defaultJson.decodeFromString(
      JSBundleSource.Info.serializer(),
      context.assets.open("info.json")
        .bufferedReader().use { it.readText() },
    )
    return Pair(bundle, info)
  }

  /** The seed bundle asset to execute ; debuggable builds may override it with [SEED_BUNDLE_PROPERTY]. */
  private fun seedBundleAssetName(): String {
    if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      // Blank values are ignored, and a failing property read falls back to the default asset.
      val override = runCatching {
        System.getProperty(SEED_BUNDLE_PROPERTY)
      }.getOrNull()?.takeIf { it.isNotBlank() }
      if (override != null) return override
    }
    return DEFAULT_SEED_BUNDLE
  }

  /** True only in debuggable builds with [FORCE_TRANSPORT_V1_PROPERTY] set to `true`. */
  private fun forceTransportV1(): Boolean {
    // Non-debuggable builds never read the property.
    if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0) return false
    val value = runCatching { System.getProperty(FORCE_TRANSPORT_V1_PROPERTY) }.getOrNull()
    return value != null && value.equals("true", ignoreCase = true)
  }

  private fun logBridgeNegotiated(transport: Int, capability: Int) {
    // Transport 2 and above is logged as a single-engine bridge.
    val singleEngine = transport >= 2
    logEngineInfo(
      "engine-bridge-negotiated",
      "transport=$transport capability=$capability singleEngine=$singleEngine",
    )
  }

  /** Whether the sandbox the last bootstrap ran in supports [feature]. */
  private fun sandboxSupports(feature: String): Boolean =
    currentSandbox?.isFeatureSupported(feature) == true

  /** Version of the installed WebView package, for diagnostics only. */
  private fun webViewVersion(): String {
    // WebView.getCurrentWebViewPackage requires API 26.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return "unknown"
    return runCatching { WebView.getCurrentWebViewPackage()?.versionName }.getOrNull() ?: "unknown"
  }

  /**
   * Negotiates the bridge transport and wires it up.
   *
   * @return `false` iff the handshake failed in a way that required discarding the isolate ;
   *   `true` otherwise, with the bridge running on V2 or on the V1 fallback.
   */
  private suspend fun setupBridge(isolate: JavaScriptIsolate?, status: JavaScriptEngine.Status?): Boolean {
    stopBridgePump()
    val capability = BridgeVersion.bundleCapability(status)
    setBundleBridgeCapability(capability)
    val choice = chooseBridgeTransport(
      isolate != null,
      forceTransportV1(),
      BridgeVersion.negotiate(status),
      sandboxSupports("JS_FEATURE_MESSAGE_PORTS"),
      sandboxSupports("JS_FEATURE_PROMISE_RETURN"),
    )
    if (choice is BridgeTransportChoice.V1PortsUnsupported) logEngineInfo(
      "engine-bridge-ports-unsupported",
      "messagePorts=${choice.messagePorts} promiseReturn=${choice.promiseReturn} webview=${webViewVersion()}",
    )
    // Without an isolate or V2 support the V1 transport is used and its message reading starts
    // here.
    if (choice != BridgeTransportChoice.V2 || isolate == null) {
      setBridgeLevel(1)
      logBridgeNegotiated(1, capability)
      readBridgeMessages()
      return true
    }
    try {
      setupMessagePort(isolate)
      setBridgeLevel(2)
      logBridgeNegotiated(2, capability)
      return true
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      val failure = e as? HandshakeFailure
      // Errors other than HandshakeFailure are treated as recoverable and fall back to V1.
      val recovery = failure?.outcome?.let(::handshakeRecovery) ?: HandshakeRecovery.FALL_BACK_TO_V1
      logCritical("engine-bridge-port-setup-failed", "recovery=$recovery: ${e.message}")
      if (recovery == HandshakeRecovery.DISCARD_ISOLATE) {
        // The isolate cannot be trusted after this handshake outcome; returning false stops
        // bootstrap from publishing it.
        discardBootstrapIsolate()
        return false
      }
    }
    // The isolate is still usable ; fall back to V1.
    setBridgeLevel(1)
    logBridgeNegotiated(1, capability)
    readBridgeMessages()
    return true
  }

  override suspend fun onBridgePumpGaveUp() {
    discardPublishedIsolate()
  }

  /** Thrown when the `activateMessagePort` handshake does not prove the port live. */
  private class HandshakeFailure(val outcome: HandshakeOutcome, message: String) : IllegalStateException(message)

  /**
   * Opens the host side of the V2 message port, asks the bundle to activate it and keeps it in
   * [messagePort] on success. Throws [HandshakeFailure] otherwise.
   */
  private suspend fun setupMessagePort(isolate: JavaScriptIsolate) {
    /**
     * The port's callbacks are delivered on the engine's executor, so bridge call frames run on
     * the same thread as evaluates.
     */
    val port: qe6 = synchronized(isolate.c) {
      isolate.f.q(singleThreadExecutor) { message ->
        // Only string frames are bridge calls.
        if (!message.a) onBridgeCallFrame(message.b)
      }
    }
    /**
     * Runs with allowBootstrap because the isolate is not published to jsIsolate until after the
     * bridge is set up.
     */
    val attempt = evaluateOnce("javaScriptEngineBridge.activateMessagePort(`$MESSAGE_PORT_NAME`);", true)
    val outcome = handshakeOutcomeOf(attempt)
    if (outcome == null) {
      // The port is stored only after the handshake proves it live, so results keep going over V1
      // until then.
      messagePort = port
      return
    }
    /**
     * Closed before throwing so a failed handshake does not leave an open port behind.
     */
    runCatching { port.close() }
    throw HandshakeFailure(outcome, "activateMessagePort: $attempt")
  }

  /** Sends the result over the V2 port when one is open, else over the V1 transport. */
  override suspend fun sendBridgeResult(messageId: Long, payloadJson: String) {
    // Read once so a concurrent discard setting messagePort to null cannot switch transports
    // mid-send.
    val port = messagePort
    if (port == null) super.sendBridgeResult(messageId, payloadJson)
    else sendFrameOrFallBackToV1(messageId, payloadJson) { frame ->
      val client = port.c
      @Suppress("UNCHECKED_CAST")
      val remoteRef = client.c as AtomicReference<lo4?>
      val remote = remoteRef.get()
      if (remote != null) {
        try {
          // Frames of up to 32767 characters go in one direct call; for example a 40000-character
          // frame is encoded as UTF-8 and sent through a descriptor.
          if (frame.length <= 32767) {
            remote.z1(frame)
          } else {
            // Large frames go through a file descriptor instead of the binder call.
            val bytes = frame.toByteArray(StandardCharsets.UTF_8)
            try {
              c4f.N(bytes, client.d as ExecutorService).use { descriptor -> remote.Q1(descriptor) }
            } catch (e: IOException) {
              // Rethrown unchecked, so it leaves this block, unlike the remote exceptions caught
              // below.
              throw RuntimeException(e)
            }
          }
        } catch (e: RejectedExecutionException) {
          // Clearing the reference makes later sends on this port skip the remote call.
          remoteRef.set(null)
        } catch (e: DeadObjectException) {
          // The remote end is gone ; the frame is dropped.
        } catch (e: RemoteException) {
          bwb.i(e)
        }
      }
    }
  }

  /**
   * Starts the engine if it is not running yet and waits for the bootstrap. Concurrent callers
   * share one bootstrap through [startDeferred].
   */
  override suspend fun start() {
    if (isClosed.get() || jsIsolate != null) return
    // The finally below also locks startLock, so it cannot clear startDeferred before this block
    // has stored the new Deferred.
    val deferred = synchronized(startLock) {
      startDeferred ?: run {
        coldStartWait.onBootstrapArmed()
        singleThreadScope.async {
          // A bootstrap that finished while this one was queued may already have published an
          // isolate.
          if (jsIsolate != null) return@async
          try {
            try {
              bootstrap()
            } catch (e: CancellationException) {
              throw e
            } catch (e: Throwable) {
              // Failures are logged, not rethrown; callers see jsIsolate still null.
              logCritical("engine-android-bundle-not-loaded", e.message)
            }
          } finally {
            synchronized(startLock) {
              startDeferred = null
            }
          }
        }.also {
          startDeferred = it
        }
      }
    }
    // The wait is bounded by the cold-start reporter; a cancelled caller returns without the
    // engine being started.
    try {
      coldStartWait.await(deferred)
    } catch (e: CancellationException) {
      // The caller was cancelled ; evaluate paths report the engine as not started.
    }
  }

  private fun bootstrapInFlight(): Boolean = synchronized(startLock) { startDeferred != null }

}
