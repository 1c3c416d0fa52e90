/*
 * Lazily builds the platform main dispatcher from a main-looper handler and the name SolriviaMain.
 */
package com.solrivia.mobile

import android.os.Looper
import unnamed.a8g
import unnamed.cb4
import unnamed.h36

internal val platformMainDispatcher: h36 by lazy {
    val handler = a8g.q(Looper.getMainLooper())
    cb4(handler, "SolriviaMain", false)
}
