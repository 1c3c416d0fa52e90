/*
 * Lets scripts dismiss an ad view or switch its scene. Each call runs on the main dispatcher,
 * hands the request to a callback the host sets, and then replies with an empty JSON object.
 */
package com.solrivia.mobile.js.modules

import com.solrivia.mobile.solriviaMain
import com.solrivia.mobile.js.defaultJson
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement

class AdViewController {
    var onDismiss: (() -> Unit)? = null
    var onSwitch: ((scene: Int) -> Unit)? = null

    @Serializable
    data class SwitchProps(val scene: Int? = null)

    suspend fun dismiss(onPayload: suspend (String) -> Unit) {
        withContext(solriviaMain.immediate) {
            // If no dismiss callback is set, nothing happens, but the reply is still sent.
            onDismiss?.invoke()
            onPayload("{}")
        }
    }

    suspend fun switchScene(props: JsonElement?, onPayload: suspend (String) -> Unit) {
        withContext(solriviaMain.immediate) {
            bridgeGuard(onPayload) {
                // Null props, a JSON null or a missing scene field all leave scene null. No switch
                // happens then, yet "{}" is still returned.
                val scene = props?.let {
                    defaultJson.decodeFromJsonElement(SwitchProps.serializer().nullable, it)
                }?.scene
                if (scene != null) {
                    onSwitch?.invoke(scene)
                }
                onPayload("{}")
            }
        }
    }
}
