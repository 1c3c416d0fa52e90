/*
 * Handles the disconnect and reconnect notification actions on VpnControlReceiver: each logs its
 * action and disconnects unless the session is already disconnected; reconnect then waits up to
 * five seconds before connecting again.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.services.vpn.VpnControlReceiver

internal suspend fun VpnControlReceiver.disconnectFromNotification() {
    logService.logEvent(context, "disconnect_action_from_notification", true)
    val state = CoroutineUtils2.awaitState(controller().session.state)
    if (state != ConnectionState3.disconnected) {
        controller().disconnect()
    }
}

internal suspend fun VpnControlReceiver.reconnectFromNotification() {
    logService.logEvent(context, "reconnect_action_from_notification", true)
    val state = CoroutineUtils2.awaitState(controller().session.state)
    if (state != ConnectionState3.disconnected) {
        controller().disconnect()
    }
    val coroutine = VpnConnectCoroutine(this, null, 1)
    val result = LazyFactory.runWithTimeout(
        CoroutineUtils2.toDuration(5, TimeUnit2.SECONDS),
        coroutine
    ) as ConnectionState3?
    if (result != null) {
        controller().connect(null)
    }
}
