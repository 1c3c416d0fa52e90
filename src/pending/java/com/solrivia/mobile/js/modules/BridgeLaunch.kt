package com.solrivia.mobile.js.modules

import com.solrivia.mobile.SolriviaMobileInternal
import com.solrivia.mobile.js.errorPayload
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Crash guard for bridge coroutines. Every bridge entry goes through [bridgeGuard]
 * (body guard) or [bridgeLaunch] (launch + body guard), and bridge scopes install
 * [bridgeModuleCrashHandler] as their exception handler.
 */

/**
 * The body guard. Runs [block]; any non-cancellation [Throwable] is absorbed and surfaced
 * to JS as an error payload via [onPayload].
 *
 * [CancellationException] is rethrown so structured concurrency keeps working.
 */
internal suspend fun bridgeGuard(onPayload: suspend (String) -> Unit, block: suspend () -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        // Rethrown so cancellation still stops the coroutine. The handler installed by
        // bridgeModuleCrashHandler never sees cancellations.
        throw e
    } catch (e: Throwable) {
        // Absorb: surface the module's own throw as an error payload, never a crash.
        // A failing delivery must not escape the guard either.
        try {
            // Message, else class name, else "unknown". An anonymous class has no simpleName.
            onPayload(errorPayload(e.message ?: e::class.simpleName ?: "unknown"))
        } catch (ce: CancellationException) {
            // A cancellation during delivery still propagates. Any other delivery failure is
            // dropped.
            throw ce
        } catch (ignored: Throwable) {
        }
    }
}

/**
 * Launches [block] on this scope inside the [bridgeGuard] body guard.
 */
internal fun CoroutineScope.bridgeLaunch(onPayload: suspend (String) -> Unit, block: suspend () -> Unit): Job {
    // Failures of the body never reach the scope's handler, because the guard absorbs them.
    return launch {
        bridgeGuard(onPayload, block)
    }
}

/**
 * The `CoroutineExceptionHandler` for a bridge scope: anything escaping a launch is reported
 * as a `bridge-module-crash` session event for [module].
 */
internal fun bridgeModuleCrashHandler(module: String): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, e ->
        reportBridgeModuleCrash(module, e)
    }

/** Logs a bridge-module crash as a `bridge-module-crash` session event. */
internal fun reportBridgeModuleCrash(module: String, e: Throwable, errorCode: Int? = 60002) {
    // Does nothing when no instance exists.
    SolriviaMobileInternal.instance?.logSessionEvent("bridge-module-crash", e.message ?: e::class.simpleName, module, errorCode)
}
