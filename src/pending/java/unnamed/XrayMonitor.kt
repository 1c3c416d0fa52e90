/*
 * Supervises an Xray connection. It first constructs DeferredUiAction in a separate coroutine,
 * then suspends until the session's connection watcher emits its first status. If the scope is
 * still active at that point, it logs the status as the reason and disconnects.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class XrayMonitor(private val monitor: XrayProtocol) {

    suspend fun run(scope: CoroutineScope) {
        val logger    = monitor.logger
        val TAG       = "ProtocolXray"
        scope.launch { DeferredUiAction(monitor) }
        logger.e(TAG, "launching_monitors", true)

        // Both first() calls suspend: one waits for the current stats, and the other waits for the
        // watcher's first emission.
        val connectionStatus = monitor.session.watchConnection(
            ServerMode.xray.id,
            monitor.getCurrentAttempt(),
            monitor.lastRequest,
            TransformedFlow(monitor.stateFlow, 13),
            monitor.statsFlow.first(),
            TAG,
            monitor.networkType
        ).first()
        // If the scope was cancelled, the logging and disconnect are skipped.
        if (scope.isActive) {
            logger.d(TAG, "connection_lost_reason", connectionStatus.toString())
            monitor.disconnect(ConnectionEvent.ConnectionWatcher, false)
        }
    }
}
