package com.solrivia.mobile.ads

import com.solrivia.mobile.js.asJsTemplateHalf

/**
 * Action and payload go inside JavaScript backtick template literals. The call is skipped when
 * window.solrivia is absent.
 */
internal fun solriviaReceiveCommandScript(command: WebViewChannel.Command): String {
    return "if (window.solrivia) window.solrivia.receiveCommand(`${command.action.asJsTemplateHalf()}`, `${command.payload.asJsTemplateHalf()}`);"
}
