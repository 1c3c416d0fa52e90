/*
 * Holds two suspend helpers: one runs a flow collection in a deferred or immediate transaction,
 * syncing and refreshing the invalidation tracker around it; the other prepares and starts a VPN
 * connection with a chosen protocol.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

suspend fun runFlowCollection(
    flow: ContentResolverFlow,
    collector: FlowCollector,
    callback: AuthCallback,
    ownDownSyncEnabled: Boolean,
    initiallyCancelled: Boolean,
    mode: Byte,
): Any? {

    // Without ownDownSyncEnabled, the callback gets the flow's snapshot and no transaction is
    // opened.
    if (!ownDownSyncEnabled) {
        return callback((flow as SnapshotContentResolverFlow).snapshot())
    }

    // With initiallyCancelled a deferred transaction is used and the invalidation tracker is left untouched
    val type = if (initiallyCancelled) LoginCredentials.DEFERRED else LoginCredentials.IMMEDIATE
    if (!initiallyCancelled && !flow.isReady()) {
        collector.invalidationTracker.sync()
    }

    val result = flow.collect(
        type,
        CollectionBlock(null, callback, mode)
    )
    // A deferred run returns here, so the tracker refresh below follows only an immediate run.
    if (initiallyCancelled) {
        return result
    }
    if (!flow.isReady()) {
        collector.invalidationTracker.let { tracker ->
            tracker.tableTracker.refresh(
                tracker.refreshCallback,
                tracker.stopCallback
            )
        }
    }

    return result
}

suspend fun ConnectResult.connectVpn(
    lifecycleScope: AdShowController,
    payload: ProtocolType,
    activity: FragmentActivity,
    skipPermission: Boolean,
) {
    if (!skipPermission) {
        prepareConnection(lifecycleScope, this, activity)
    }

    // Гарантийный disconnect перед новым подключением
    if (CoroutineUtils2.awaitState(session.state) != ConnectionState3.disconnected) {
        disconnect()
    }

    // The protocol is set on the manager before it is emitted on session events.
    manager.setProtocol(payload)
    session.events.emit(payload)
}
