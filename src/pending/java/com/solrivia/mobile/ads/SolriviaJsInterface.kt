/*
 * Bridges a WebView's JavaScript and the Kotlin side both ways. JS calls sendCommand to forward
 * into webViewChannel, and calls close, setNativeCloseVisible or switchScene to fire the matching
 * callback on coroutineScope. Commands from webViewChannel.commands are collected from
 * construction on and evaluated in the page. destroy cancels the scope, which ends the collector
 * and any later callback launches.
 */
package com.solrivia.mobile.ads

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.solrivia.mobile.solriviaMain
import com.solrivia.mobile.js.modules.reportBridgeModuleCrash
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * JS ↔ Kotlin 通信通道。挂在 [WebView] 上，将 JS 调用桥接到平台层 [WebViewChannel]；
 * JS 侧以 `@JavascriptInterface` 方法调用，Kotlin 侧以 [WebView.evaluateJavascript] 下发命令。
 */
class SolriviaJsInterface(
    private val script: String,
    private val webView: WebView,
    private val webViewChannel: WebViewChannel,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope and its command collector;
     * anything escaping a launch goes to the crash reporter.
     */
    private val coroutineScope = CoroutineScope(
        solriviaMain.immediate +
            CoroutineName("SolriviaJsInterface") +
            SupervisorJob() +
            CoroutineExceptionHandler { _, throwable ->
                reportBridgeModuleCrash("solriviaJsInterface", throwable)
            },
    )

    /**
     * Shared by sendCommand and switchScene(String), so each rejection reason is sent at most once
     * for this interface.
     */
    private val rejectReporter = BridgeRejectReporter()

    @JavascriptInterface
    fun close() {
        // WebView invokes JavascriptInterface methods on a background thread, so the callback is
        // handed to the scope's dispatcher instead of run inline.
        coroutineScope.launch {
            runCatching {
                onClose?.invoke()
            }.onFailure { reportBridgeModuleCrash("solriviaJsInterface.close", it, null) }
        }
    }

    fun destroy() {
        coroutineScope.cancel("SolriviaJsInterface destroyed")
    }

    // 提供给外部监听的回调。
    var onClose: (() -> Unit)? = null
    var onNativeCloseVisible: ((Boolean) -> Unit)? = null
    var onSwitchScene: ((Int) -> Unit)? = null

    init {
        coroutineScope.launch {
            // Each emitted command is evaluated in the page until destroy cancels the scope.
            webViewChannel.commands.collect { receiveCommand(it) }
        }
    }

    fun onReady() {
        webView.post {
            webView.evaluateJavascript(script) {
                it
            }
        }
    }

    fun receiveCommand(command: WebViewChannel.Command) {
        val json = solriviaReceiveCommandScript(command)
        webView.evaluateJavascript(json) {
            it
        }
    }

    @JavascriptInterface
    fun sendCommand(action: String?, payload: String?) {
        // Runs on the JS calling thread with no dispatcher hop; a null action is rejected instead
        // of forwarded.
        runCatching {
            if (action == null) {
                rejectReporter.reject("action missing or not a string")
            } else {
                webViewChannel.receiveCommand(WebViewChannel.Command(action, payload))
            }
        }.onFailure { reportBridgeModuleCrash("solriviaJsInterface.sendCommand", it) }
    }

    @JavascriptInterface
    fun setNativeCloseVisible(visible: Boolean) {
        coroutineScope.launch {
            runCatching {
                onNativeCloseVisible?.invoke(visible)
            }.onFailure { reportBridgeModuleCrash("solriviaJsInterface.setNativeCloseVisible", it, null) }
        }
    }

    /** 容忍 JS 多种传参方式（字符串 "3"、数字 3、浮点 3 等）；无法解析的字符串按 0 处理。 */
    @JavascriptInterface
    fun switchScene(scene: String?) {
        runCatching {
            if (scene == null) {
                rejectReporter.reject("scene missing or not a string")
            } else {
                // For example "3" gives 3, while "3.5" or "abc" fail toIntOrNull and select scene
                // 0.
                switchScene(scene.toIntOrNull() ?: 0)
            }
        }.onFailure { reportBridgeModuleCrash("solriviaJsInterface.switchScene", it) }
    }

    @JavascriptInterface
    fun switchScene(scene: Double) {
        // toInt truncates toward zero, so 3.9 becomes 3 and -0.5 becomes 0.
        switchScene(scene.toInt())
    }

    @JavascriptInterface
    fun switchScene(scene: Int) {
        coroutineScope.launch {
            runCatching {
                onSwitchScene?.invoke(scene)
            }.onFailure { reportBridgeModuleCrash("solriviaJsInterface.switchScene", it, null) }
        }
    }

}
