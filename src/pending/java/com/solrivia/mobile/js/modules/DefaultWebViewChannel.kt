package com.solrivia.mobile.js.modules

import com.solrivia.mobile.ads.WebViewChannel
import com.solrivia.mobile.js.asJsTemplateHalf
import com.solrivia.mobile.js.defaultJson
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement

/**
 * The default `WebViewChannel`.
 *
 * - **native → WebView ([receiveCommand]):** the command is handed to the WebView through the
 *   `evaluateJavaScript` hook registered by [subscribe].
 * - **WebView → native ([sendCommand]):** the decoded [WebViewChannel.Command] is emitted on
 *   [commands]; the verb resolves with `{}`.
 */
internal class DefaultWebViewChannel : WebViewChannel, ClosableModule {

    /**
     * SupervisorJob keeps one failed launch from cancelling its siblings. Failures that escape a
     * launch are reported as a "webViewChannel" crash.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + CoroutineName("SolriviaWebViewChannel") + SupervisorJob() + bridgeModuleCrashHandler("webViewChannel"))

    /**
     * There is no replay. Commands emitted while nothing collects are dropped. emit suspends only
     * once 64 are buffered for a slow collector.
     */
    private val _commands = MutableSharedFlow<WebViewChannel.Command>(extraBufferCapacity = 64)
    override val commands: SharedFlow<WebViewChannel.Command> = _commands.asSharedFlow()

    // Non-null ⇒ outbound commands are routed through `jsRoot?.receiveWebViewCommand`;
    // null ⇒ the default `webViewChannel.receiveCommand` path. Set via [bindJsRoot].
    private var jsRoot: String? = null

    /**
     * Routes outbound native->JS commands through the given JS root object.
     */
    fun bindJsRoot(root: String) {
        jsRoot = root
    }

    // Set by [subscribe]; cleared on [close].
    private var evaluateJavaScript: (suspend (String) -> Unit)? = null

    override fun close() {
        evaluateJavaScript = null
        // After this, launches on the scope never run their blocks. Commands are dropped, and
        // sendCommand and subscribe never answer.
        coroutineScope.cancel("WebViewChannel closed")
    }

    /**
     * Delivers [command] to the WebView by evaluating a script that passes the escaped
     * action and payload to the JS receiver.
     */
    override fun receiveCommand(command: WebViewChannel.Command) {
        coroutineScope.launch {
            val safeAction = command.action.asJsTemplateHalf(8192)
            // Both values end up between backticks in the script below, and each is passed through
            // asJsTemplateHalf with 8192 first.
            val safePayload = command.payload.asJsTemplateHalf(8192)
            // A bound `jsRoot` routes the command through its receiver; otherwise the default receiver.
            val receiver = jsRoot?.let { "$it?.receiveWebViewCommand" } ?: "webViewChannel.receiveCommand"
            // Before subscribe, or after close, the hook is null and the command is silently
            // dropped.
            evaluateJavaScript?.invoke("$receiver(\u0060$safeAction\u0060, \u0060$safePayload\u0060);")
        }
    }

    /**
     * Decodes [props] into a [WebViewChannel.Command], emits it on [commands] and
     * emits `{}` through [onPayload].
     */
    fun sendCommand(props: JsonElement?, onPayload: suspend (String) -> Unit): Job = coroutineScope.bridgeLaunch(onPayload) {
        props?.let {
            // The nullable serializer lets JSON null decode to null, which is skipped. A malformed
            // command throws, and the guard turns that into an error payload.
            val command = defaultJson.decodeFromJsonElement(WebViewChannel.Command.serializer().nullable, it)
            if (command != null) {
                _commands.emit(command)
            }
        }
        // Sent even when props was null and nothing was emitted.
        onPayload("{}")
    }

    /**
     * Registers the `evaluateJavaScript` hook WebView-bound commands apply through, then emits `{}`
     * through [onPayload].
     */
    fun subscribe(onPayload: suspend (String) -> Unit, evaluateJavaScript: suspend (String) -> Unit): Job = coroutineScope.launch {
        // A later subscribe replaces the earlier hook.
        this@DefaultWebViewChannel.evaluateJavaScript = evaluateJavaScript
        onPayload("{}")
    }
}
