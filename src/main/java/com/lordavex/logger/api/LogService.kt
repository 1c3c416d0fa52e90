/*
 * Contract for logging analytic events, handled errors and uncaught crashes. Overloads take an
 * optional tag and a payload given as a Bundle, a string or key/value pairs. Most of them take a
 * remote flag that defaults to true.
 */
package com.lordavex.logger.api

import android.os.Bundle

interface LogService {
    fun logCrash(errThread: Thread?, error: Throwable?)

    fun analyticLog(event: String, remote: Boolean = true)
    fun analyticLog(event: String, payload: Bundle, remote: Boolean = true)

    fun logError(case: String, error: Throwable?, remote: Boolean = true)

    fun analyticLog(tag: String, event: String, remote: Boolean = true)
    fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean = true)
    fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>)
    fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean = true)

    fun logError(tag: String, case: String, error: Throwable?, remote: Boolean = true)
}
