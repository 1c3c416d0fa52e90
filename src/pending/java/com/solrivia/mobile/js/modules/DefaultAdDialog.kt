/*
 * Connects JavaScript calls for an interstitial ad dialog to an AdDialog instance. Each entry
 * point decodes optional JSON props and runs its work in one shared coroutine scope. It replies
 * through onPayload with "{}" or an error payload. Native dialog events flow back the other way:
 * they are turned into adDialog.fire... call strings and passed to evaluateJavaScript. close()
 * cancels the scope, which stops every pending call and event delivery.
 */
package com.solrivia.mobile.js.modules

import com.solrivia.mobile.solriviaMain
import com.solrivia.mobile.interstitialads.AdDialog
import com.solrivia.mobile.js.defaultJson
import com.solrivia.mobile.js.errorPayload
import com.solrivia.mobile.js.escapeForJs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

internal class DefaultAdDialog(
    private val adDialog: AdDialog
): AdDialogModule, ClosableModule {
    /**
     * SupervisorJob means a failure in one launched call does not cancel sibling calls or the
     * scope itself.
     */
    private val coroutineScope = CoroutineScope(
        solriviaMain +
                SupervisorJob() +
                bridgeModuleCrashHandler("adDialog")
    )

    override fun close() {
        // After this, launches on the cancelled scope do not run their blocks, so the module
        // cannot be reused once closed.
        coroutineScope.cancel("AdDialog closed")
    }

    override fun load(
        props: JsonElement?,
        onPayload: suspend (String) -> Unit,
        evaluateJavaScript: suspend (String) -> Unit
    ) {
        coroutineScope.bridgeLaunch(onPayload) {
            // Decoding errors are swallowed here, so missing props and malformed JSON both lead to
            // the same "empty or invalid" error reply.
            val loadProps = try {
                props?.let { defaultJson.decodeFromJsonElement<AdDialog.LoadProps?>(it) }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

            if (loadProps == null) {
                onPayload(errorPayload("AdDialog.load: props is empty or invalid"))
                return@bridgeLaunch
            }

            // The event lambdas capture evaluateJavaScript, so later native events are sent to the
            // same JavaScript context that called load.
            val res = adDialog.load(
                loadProps,
                AdDialog.Events(
                    onClick = { scene, button -> onClick(evaluateJavaScript, scene, button) },
                    onWebViewClick = { scene, url -> onWebViewClick(evaluateJavaScript, scene, url) },
                    onWebViewError = { scene, error -> onWebViewError(evaluateJavaScript, scene, error) },
                )
            )

            // Success replies with an empty object, while a LoadFailure forwards its error text.
            when (res) {
                AdDialog.LoadSuccess -> onPayload("{}")
                is AdDialog.LoadFailure -> onPayload(errorPayload(res.error))
            }
        }
    }

    override fun show(
        props: JsonElement?,
        onPayload: suspend (String) -> Unit,
        evaluateJavaScript: suspend (String) -> Unit
    ) {
        coroutineScope.bridgeLaunch(onPayload) {
            // Unlike load, a decoding error is not caught here. Absent props, or a JSON null that
            // decodes to null, fall back to default ShowProps.
            val showProps = props?.let {
                defaultJson.decodeFromJsonElement<AdDialog.ShowProps?>(it)
            } ?: AdDialog.ShowProps()

            // show sends no reply right away; onPayload is called later, with "{}" when the dialog
            // is dismissed or with an error payload from onError.
            adDialog.show(
                showProps,
                AdDialog.ShowEvents(
                    onDialogClose = { onDialogClose(evaluateJavaScript) },
                    onDialogDismiss = { onDialogDismiss(onPayload) },
                    onError = { error -> onShowError(onPayload, error) }
                )
            )
        }
    }

    override fun switchScene(props: JsonElement?, onPayload: suspend (String) -> Unit) {
        coroutineScope.bridgeLaunch(onPayload) {
            val parsedProps = props?.let {
                defaultJson.decodeFromJsonElement<AdViewController.SwitchProps?>(it)
            }

            // Missing props or a null scene skip the switch, but the caller still gets "{}".
            parsedProps?.scene?.let { adDialog.switchScene(it.toInt()) }

            onPayload("{}")
        }
    }

    override fun dismiss(onPayload: suspend (String) -> Unit) {
        coroutineScope.bridgeLaunch(onPayload) {
            adDialog.dismiss()
            onPayload("{}")
        }
    }

    private fun onClick(
        evaluateJavaScript: suspend (String) -> Unit,
        scene: Int,
        button: Int,
    ) {
        // Each event launches its own coroutine because these callbacks are plain functions and
        // evaluateJavaScript suspends.
        coroutineScope.launch {
            evaluateJavaScript("adDialog.fireClick($scene, $button)")
        }
    }

    private fun onWebViewClick(
        evaluateJavaScript: suspend (String) -> Unit,
        scene: Int,
        url: String?,
    ) {
        coroutineScope.launch {
            // An escaped URL is wrapped in a backtick template literal, otherwise the JavaScript
            // null literal is used. For example, scene 2 with no URL yields
            // adDialog.fireWebViewClick(2, null).
            val urlExpr = url?.let { "`${escapeForJs(it)}`" } ?: "null"
            evaluateJavaScript("adDialog.fireWebViewClick($scene, $urlExpr)")
        }
    }

    private fun onWebViewError(
        evaluateJavaScript: suspend (String) -> Unit,
        scene: Int,
        error: String?,
    ) {
        coroutineScope.launch {
            // Same encoding as the URL in onWebViewClick, so a null error reaches JavaScript as
            // null, not as a string.
            val errorExpr = error?.let { "`${escapeForJs(it)}`" } ?: "null"
            evaluateJavaScript("adDialog.fireWebViewError($scene, $errorExpr)")
        }
    }

    private fun onDialogClose(evaluateJavaScript: suspend (String) -> Unit) {
        coroutineScope.launch {
            evaluateJavaScript("adDialog.fireDialogClose()")
        }
    }

    private fun onShowError(
        onPayload: suspend (String) -> Unit,
        error: String,
    ) {
        coroutineScope.launch {
            // A show error is reported through the same onPayload callback that a dismiss later
            // answers with "{}".
            onPayload(
                errorPayload(error)
            )
        }
    }

    private fun onDialogDismiss(onPayload: suspend (String) -> Unit) {
        coroutineScope.launch {
            onPayload("{}")
        }
    }
}
