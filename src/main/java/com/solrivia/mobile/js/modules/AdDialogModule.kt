/*
 * Lists the dialog calls a script can make on an ad; each takes an onPayload callback for its
 * reply, and load and show can also evaluate script.
 */
package com.solrivia.mobile.js.modules

import kotlinx.serialization.json.JsonElement

internal interface AdDialogModule {
    fun load(props: JsonElement?, onPayload: suspend (String) -> Unit, evaluateJavaScript: suspend (String) -> Unit)
    fun show(props: JsonElement?, onPayload: suspend (String) -> Unit, evaluateJavaScript: suspend (String) -> Unit)
    fun switchScene(props: JsonElement?, onPayload: suspend (String) -> Unit)
    fun dismiss(onPayload: suspend (String) -> Unit)
}
