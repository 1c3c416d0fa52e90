/*
 * Main dispatcher accessor, where a non-null override replaces the platform default.
 */
package com.solrivia.mobile

import kotlin.jvm.Volatile
import unnamed.h36

internal val solriviaMain: h36
    get() = solriviaMainOverride ?: platformMainDispatcher

@Volatile
internal var solriviaMainOverride: h36? = null
