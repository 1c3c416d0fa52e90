/*
 * AdService drives one ad's JavaScript session through an AdSessionHandle. Each call resolves the
 * session to an engine, a JS root expression and an optional ad id, builds a script string and
 * evaluates it. createInstance and onDestroy create and destroy the JS-side instance. load sends
 * the options, together with the init-time privacy and custom properties, as JSON and decodes the
 * reply. The event, bid and log methods forward calls to the same root. Failures mostly become
 * logged session events, boolean results or Result.Failure rather than exceptions, while
 * destroySession flushes logs under a timeout and then releases the engine.
 */
package com.solrivia.mobile.ads

import com.solrivia.mobile.SolriviaMobileInternal
import com.solrivia.mobile.InitParamsHolder
import com.solrivia.mobile.PrivacyParams
import com.solrivia.mobile.ResponseData
import com.solrivia.mobile.ads.scene.Scene
import com.solrivia.mobile.js.AdSessionHandle
import com.solrivia.mobile.js.BridgeProtocol
import com.solrivia.mobile.js.JavaScriptEngine
import com.solrivia.mobile.js.defaultJson
import com.solrivia.mobile.js.escapeForJs
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.Serializable
import unnamed.ek2

/**
 * A null solriviaMobileInternal makes load fail at once and turns every logSessionEvent call into
 * a no-op.
 */
class AdService internal constructor(
  private val solriviaMobileInternal: SolriviaMobileInternal?,
  private val session: AdSessionHandle,
) {
  /**
   * Creates the JS instance for the session's ad id, and returns without evaluating anything when
   * the resolved session has no ad id.
   */
  suspend fun createInstance() {
    val resolved = session.resolve()
    val adId = resolved.adId ?: return
    // Checked before the create script runs, so a session destroyed while resolving never gets a
    // new instance.
    session.throwIfDestroyed()
    val engine = resolved.engine
    val creationResult = engine.evaluateJavaScript(BridgeProtocol.createInstanceScript(adId))
    if (creationResult is JavaScriptEngine.EvaluateFailure) {
      solriviaMobileInternal?.logSessionEvent(
        "ad-session-create-failed",
        creationResult.error,
        "adId=$adId",
      )
      // error throws IllegalStateException after the failure has been logged, so the caller sees
      // the create failure as an exception.
      error("adServiceRegistry.create failed: ${creationResult.error}")
    }
    // A destroy that raced the create call would leave the new instance
    // stranded; remove it and stop.
    if (session.isDestroyed) {
      engine.evaluateJavaScript(BridgeProtocol.destroyInstanceScript(adId))
      session.throwIfDestroyed()
    }
  }

  /**
   * Releases the session for teardown. When JS has been started, pending logs
   * are flushed on a scope detached from the caller's Job, bounded by
   * [ON_DESTROY_TIMEOUT_MS]. The session is always cleaned up afterwards.
   */
  suspend fun destroySession() {
    // When releaseForTeardown yields null there is nothing to tear down, and neither the flush nor
    // the cleanup runs.
    val resolved = session.releaseForTeardown() ?: return
    try {
      // Returning here still runs the finally block, so an engine that was never started is
      // cleaned up without a flush.
      if (!resolved.engine.isStarted) {
        return
      }

      // minusKey(Job) keeps the caller's dispatcher but drops its Job, so the launched flush has
      // no parent and is not cancelled along with the caller.
      val flushJob =
        CoroutineScope(coroutineContext.minusKey(Job)).launch {
          resolved.engine.evaluateJavaScript("${resolved.root}?.flushLogs()")
        }
      // join returns Unit, so a non-null result means the flush finished in time. A flush needing
      // 3000 ms yields null at 2000 ms, and the job is then cancelled and the timeout logged.
      val completed =
        withTimeoutOrNull(ON_DESTROY_TIMEOUT_MS) { flushJob.join() } != null
      if (!completed) {
        flushJob.cancel()
        solriviaMobileInternal?.logSessionEvent(
          "ad-session-destroy-timeout",
          detail = "adId=${resolved.adId} timeoutMs=$ON_DESTROY_TIMEOUT_MS",
        )
      }
    } finally {
      cleanupSession(resolved)
    }
  }

  /**
   * With both an ad id and a registry, it unregisters the id and closes whatever the registry
   * hands back, if anything. Otherwise the engine itself is closed.
   */
  private fun cleanupSession(resolved: AdSessionHandle.Resolved) {
    val adId = resolved.adId
    val registry = resolved.registry
    if (adId != null && registry != null) {
      registry.unregister(adId)?.close()
    } else {
      // No registered instance to release: close the engine directly,
      // ignoring any failure.
      try {
        resolved.engine.close()
      } catch (e: Throwable) {
      }
    }
  }

  /**
   * Does nothing when the session is not resolved. With an ad id it destroys that instance,
   * otherwise it calls the global adService.onDestroy(). A failed evaluation is logged, not
   * thrown, and the session itself is not released here.
   */
  suspend fun onDestroy() {
    val resolved = session.resolvedOrNull() ?: return
    val adId = resolved.adId
    val script =
      if (adId != null) {
        BridgeProtocol.destroyInstanceScript(adId)
      } else {
        "adService.onDestroy()"
      }
    val destroyResult = resolved.engine.evaluateJavaScript(script)
    if (destroyResult is JavaScriptEngine.EvaluateFailure) {
      solriviaMobileInternal?.logSessionEvent(
        "ad-session-destroy-failed",
        destroyResult.error,
        "adId=${resolved.adId}",
      )
    }
  }

  /**
   * Every field is nullable with a default, so absent keys decode cleanly. rewarded defaults to
   * false rather than null.
   */
  @Serializable
  data class LoadParams(
    val adSize: AdSize? = null,
    val rewarded: Boolean? = false,
    val bidFloor: Double? = null,
    val placementName: String? = null,
    val testMode: Boolean? = null,
    val testGaid: String? = null,
    val userId: String? = null,
    val age: Int? = null,
    val gender: String? = null,
    val bidOnly: Boolean? = null,
    val mediationAdFormat: String? = null,
  ) {
    companion object {
      /**
       * A bidOnly of false maps to null, leaving the field unset instead of false. Only true is
       * carried through.
       */
      fun from(
        loadParams: com.solrivia.mobile.LoadParams,
        adSize: AdSize,
        rewarded: Boolean,
        bidOnly: Boolean = false,
      ): LoadParams =
        LoadParams(
          adSize = adSize,
          rewarded = rewarded,
          bidFloor = loadParams.bidFloor,
          placementName = loadParams.placementName,
          testMode = loadParams.testMode,
          testGaid = loadParams.testGaid,
          userId = loadParams.userId,
          age = loadParams.age,
          gender = loadParams.gender,
          bidOnly = if (bidOnly) true else null,
          mediationAdFormat = loadParams.mediationAdFormat,
        )
    }
  }

  /**
   * The shape of the JS load reply. A non-null error marks a failure even when the evaluation
   * itself succeeded.
   */
  @Serializable
  data class LoadResult(
    val responseInfo: ResponseData? = null,
    val scenes: List<Scene>? = null,
    val fallbackScene: Scene? = null,
    val error: String? = null,
  )

  sealed class Result {
    data class Success(val loadResult: LoadResult) : Result()

    data class Failure(val error: String?) : Result()
  }

  /**
   * A missing SDK instance, an init cancelled by teardown, a JS error field and any thrown error
   * each become Result.Failure. Only cancellation of this coroutine propagates.
   */
  suspend fun load(loadParams: LoadParams = LoadParams()): Result =
    withContext(ek2.f) {
      val solriviaMobileInternal =
        solriviaMobileInternal
          ?: return@withContext Result.Failure("Solrivia SDK not initialized")
      try {
        try {
          solriviaMobileInternal.awaitInitBounded()
        } catch (cancellation: CancellationException) {
          // Rethrows if this coroutine itself was cancelled; otherwise the
          // SDK is being torn down.
          ensureActive()
          return@withContext Result.Failure(SDK_SHUTTING_DOWN)
        }
        // When no init params are held, privacyParams and customProps are sent as null.
        val initParams = InitParamsHolder.params
        val payload =
          LoadPayload(
            adSize = loadParams.adSize,
            rewarded = loadParams.rewarded,
            bidFloor = loadParams.bidFloor,
            placementName = loadParams.placementName,
            testMode = loadParams.testMode,
            testGaid = loadParams.testGaid,
            userId = loadParams.userId,
            age = loadParams.age,
            gender = loadParams.gender,
            privacyParams = initParams?.privacyParams,
            customProps = initParams?.customProps,
            bidOnly = loadParams.bidOnly,
            mediationAdFormat = loadParams.mediationAdFormat,
          )
        val payloadJson = defaultJson.encodeToString(LoadPayload.serializer(), payload)
        // The JSON is escaped so it can sit inside a backtick template literal, which the JS side
        // turns back into an object with JSON.parse.
        val encodedPayload = payloadJson.escapeForJs()
        val loadResult =
          eval { root -> "$root?.load(JSON.parse(`$encodedPayload`));" }
        val loadResponse =
          when (loadResult) {
            is JavaScriptEngine.EvaluateSuccess -> {
              // A reply that cannot be decoded throws, and the catch-all below turns that into a
              // bid-failed log with code 10002.
              defaultJson.decodeFromString(LoadResult.serializer(), loadResult.result)
            }
            is JavaScriptEngine.EvaluateFailure -> {
              LoadResult(error = loadResult.error)
            }
          }
        if (loadResponse.error != null) {
          Result.Failure(loadResponse.error)
        } else {
          Result.Success(loadResponse)
        }
      } catch (cancellation: CancellationException) {
        // Rethrown so the catch-all Throwable branch below cannot turn cancellation into a
        // Failure.
        throw cancellation
      } catch (e: IllegalStateException) {
        // Reported as an uninitialized SDK.
        sendLog("bid-failed", 2, "Solrivia SDK not initialized")
        Result.Failure("Solrivia SDK not initialized")
      } catch (e: Throwable) {
        sendLog("bid-failed", 10002, e.message)
        // A null exception message becomes "unknown error" in the returned Failure.
        Result.Failure(e.message ?: "unknown error")
      }
    }

  suspend fun onAdLoad() {
    // Sent through report, so a missing root or a failed evaluation is logged as a dropped report.
    report("onAdLoad") { root -> "$root.onAdLoad()" }
  }

  suspend fun onAdError(error: String) {
    // Uses optional chaining, so with no root the call quietly does nothing and the result is
    // ignored.
    eval { root -> "$root?.onAdError(`${error.escapeForJs()}`)" }
  }

  suspend fun onAdDisplay() {
    report("onAdDisplay") { root -> "$root.onAdDisplay()" }
  }

  suspend fun onAdClick() {
    report("onAdClick") { root -> "$root.onAdClick()" }
  }

  suspend fun onAdClose() {
    report("onAdClose") { root -> "$root.onAdClose()" }
  }

  suspend fun onSceneError(sceneIndex: Int, error: String?) {
    // sceneIndex is interpolated as a bare JS number.
    eval { root -> "$root?.onSceneError($sceneIndex, `${error?.escapeForJs()}`)" }
  }

  suspend fun onSceneClick(sceneIndex: Int, url: String?) {
    eval { root -> "$root?.onSceneClick($sceneIndex, `${url?.escapeForJs()}`)" }
  }

  suspend fun onSceneElementClick(sceneIndex: Int, elementIndex: Int) {
    eval { root -> "$root?.onSceneElementClick($sceneIndex, $elementIndex)" }
  }

  /**
   * Returns true only when the evaluation succeeded, and false when the root is missing or the
   * session is destroyed.
   */
  suspend fun releaseBid(requestId: String): Boolean =
    evalRouted { root -> "$root.releaseBid(`${requestId.escapeForJs()}`)" }

  suspend fun notifyBidWin(requestId: String): Boolean =
    evalRouted { root -> "$root.notifyBidWin(`${requestId.escapeForJs()}`)" }

  suspend fun setDisplayedBid(requestId: String): Boolean =
    evalRouted { root -> "$root.setDisplayedBid(`${requestId.escapeForJs()}`)" }

  /**
   * winnerPrice is written with Double.toString, so 1.5 becomes the JS literal 1.5.
   */
  suspend fun notifyBidLoss(requestId: String, winnerNetwork: String, winnerPrice: Double): Boolean =
    evalRouted { root ->
      "$root.notifyBidLoss(`${winnerNetwork.escapeForJs()}`, $winnerPrice, `${requestId.escapeForJs()}`)"
    }

  /**
   * For example, sendLog("bid-failed", 2, "x") evaluates sendEvent(`bid-failed`, 2, `x`,
   * undefined, undefined) on the root.
   */
  suspend fun sendLog(
    message: String?,
    errorCode: Int?,
    error: String?,
    timestamp: Long? = null,
    detail: String? = null,
  ) {
    // Absent arguments are passed to JS as `undefined`.
    val code = errorCode?.toString() ?: "undefined"
    val err = error?.let { "`${it.escapeForJs()}`" } ?: "undefined"
    val escapedMessage = message?.let { "`${it.escapeForJs()}`" } ?: "undefined"
    val escapedDetail = detail?.let { "`${it.escapeForJs()}`" } ?: "undefined"
    val timestampArg = timestamp?.toString() ?: "undefined"
    eval { root ->
      "$root?.sendEvent($escapedMessage, $code, $err, $escapedDetail, $timestampArg)"
    }
  }

  suspend fun flushLogs() {
    eval { root -> "$root?.flushLogs()" }
  }

  /**
   * Resolves the session and evaluates the script built from its JS root
   * expression. A [CancellationException] from resolving while this coroutine
   * is still active means the session was destroyed; it is returned as a
   * failure.
   */
  private suspend fun eval(build: (root: String) -> String): JavaScriptEngine.EvaluateResult {
    val resolved =
      try {
        session.resolve()
      } catch (e: CancellationException) {
        // ensureActive rethrows when the caller itself was cancelled. Only a cancellation raised
        // while still active is treated as a destroyed session.
        coroutineContext.ensureActive()
        return JavaScriptEngine.EvaluateFailure(e.message ?: "ad session destroyed")
      }
    // build receives the resolved root expression, so each script targets the current session's JS
    // object.
    return resolved.engine.evaluateJavaScript(build(resolved.root))
  }

  /**
   * Evaluates the call only if the session root is present, throwing a JS
   * error otherwise. Returns whether the evaluation succeeded.
   */
  private suspend fun evalRouted(call: (root: String) -> String): Boolean =
    eval { root ->
      "if (!($root)) throw new Error(`ad session unavailable`); ${call(root)}"
    } is JavaScriptEngine.EvaluateSuccess

  /**
   * When the routed call fails, logs the method name and the ad id if the session is still
   * resolvable. Nothing is thrown.
   */
  private suspend fun report(method: String, call: (root: String) -> String) {
    if (evalRouted(call)) return
    solriviaMobileInternal?.logSessionEvent(
      "ad-session-report-dropped",
      detail = "method=$method adId=${session.resolvedOrNull()?.adId}",
    )
  }

  /**
   * The wire form sent to JS: LoadParams plus privacyParams and customProps taken from the init
   * params.
   */
  @Serializable
  private data class LoadPayload(
    val adSize: AdSize? = null,
    val rewarded: Boolean? = false,
    val bidFloor: Double? = null,
    val placementName: String? = null,
    val testMode: Boolean? = null,
    val testGaid: String? = null,
    val userId: String? = null,
    val age: Int? = null,
    val gender: String? = null,
    val privacyParams: PrivacyParams? = null,
    val customProps: Map<String, String>? = null,
    val bidOnly: Boolean? = null,
    val mediationAdFormat: String? = null,
  )

  companion object {
    /**
     * Upper bound on the flush wait in destroySession. Cleanup still follows when this runs out.
     */
    private const val ON_DESTROY_TIMEOUT_MS = 2000L
    private const val SDK_SHUTTING_DOWN = "Solrivia SDK is shutting down"
  }
}
