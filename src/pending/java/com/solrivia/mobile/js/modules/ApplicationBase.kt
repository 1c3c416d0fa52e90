/*
 * Decodes optional JSON props into a url, asks the subclass to open it, then replies with an empty
 * JSON object. Null props, JSON null or a missing url skip the open but still reply.
 */
package com.solrivia.mobile.js.modules

import com.solrivia.mobile.SolriviaMain
import com.solrivia.mobile.js.defaultJson
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement

abstract class ApplicationBase : Application {
    /**
     * The url defaults to null, so props of {} decode without error.
     */
    @Serializable
    data class OpenUrlProps(val url: String? = null)

    override suspend fun openUrl(
        props: JsonElement?,
        onPayload: suspend (String) -> Unit
    ) {
        /**
         * Both openUrl(url) and the reply run on SolriviaMain.immediate.
         */
        withContext(SolriviaMain.immediate) {
            bridgeGuard(
                onPayload = onPayload
            ) {
                // Example: {"url":"x"} calls openUrl("x"), while {} decodes to a url of null and
                // makes no call.
                props?.let { defaultJson.decodeFromJsonElement(OpenUrlProps.serializer().nullable, it) }?.let {
                    it.url?.let { url -> openUrl(url) }
                }
                onPayload("{}")
            }
        }

    }

    abstract fun openUrl(url: String)
}
