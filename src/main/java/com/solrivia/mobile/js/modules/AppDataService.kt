/*
 * Declares a callback-based request for app data as a string payload.
 */
package com.solrivia.mobile.js.modules

interface AppDataService {
    fun getAppData(onPayload: suspend (String) -> Unit)
}
