/*
 * Declares a suspending URL-open request taking optional JSON props, replying via callback.
 */
package com.solrivia.mobile.js.modules

import kotlinx.serialization.json.JsonElement

interface Application {
    suspend fun openUrl(props: JsonElement?, onPayload: suspend (payload: String) -> Unit)
}
