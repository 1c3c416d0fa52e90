package com.solrivia.mobile.interstitialads

import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Rethrows [t] from the main looper thread rather than on the invoking
 * thread, so it surfaces there as an uncaught exception.
 */
fun rethrowToHost(t: Throwable) {
    // Returns at once; the throw happens later when the main looper runs it.
    mainHandler.post { throw t }
}
