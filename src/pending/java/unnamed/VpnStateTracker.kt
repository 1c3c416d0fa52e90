/*
 * Follows VPN connection state changes and keeps first-time flags in a preference store.
 * onConnectionStateChanged ignores a repeated state and records the new one. When a connecting or
 * disconnecting attempt ends disconnected or in error, it may launch a VpnTrackerTask, and it then
 * passes setFirstClickFlag whether the state is connected. setFirstClickFlag stops the job held in
 * stateFlow and swaps in its replacement in a retry loop. connectWithMetrics logs an event only
 * while a key still reads false.
 */
package unnamed

class VpnStateTracker(
    val metrics: Logger5,
    val preferences: PreferenceStore,
    val scope: CoroutineScope3,
    val dispatcher: CoroutineContext2,
    job: r65,
) {

    var vpnFirstClickShown: Boolean = false
    var isConnecting: Boolean = false
    var connectToggleShown: Boolean = false
    var isReconnecting: Boolean = false
    var isDisconnecting: Boolean = false

    var connectionState: ConnectionState3? = null

    val connectingState = cs6()
    val connectedState = cs6()
    val disconnectingState = cs6()
    val errorState = cs6()
    val stateFlow = StateFlowFactory.create(job)

    suspend fun connectWithMetrics(key: String, durationProvider: DurationProvider, tag: String) {
        val hasConnected = CoroutineUtils2.firstValue(preferences.booleanFlow(key, false)) as Boolean
        if (!hasConnected) {
            // Report only the first time this key is seen
            preferences.putBoolean(key, true)
            metrics.logEvent("VpnMetrics", tag, true)
        }
        // durationProvider runs whether or not the event was logged.
        durationProvider.invoke()
    }

    suspend fun setFirstClickFlag(restart: Boolean) {
        if (restart) {
            // With restart true, a VpnTrackerTask with index 1 is launched before the job swap.
            CoroutineUtils2.launchJob(scope, dispatcher, null, VpnTrackerTask(this, null, 1))
        }

        val flow = stateFlow
        // Stop the current job and swap in the next one until the update wins
        while (true) {
            val current = flow.value
            // The current job is stopped and awaited on every pass, retries included.
            JobControl.stopAndWait(current)
            // With restart false the same job is put back, so the loop only stops it.
            val next = if (restart) CoroutineUtils2.launchJob(scope, dispatcher, null, DeferredUiAction(this, null, 6)) else current
            if (flow.j(current, next)) {
                break
            }
        }
    }

    suspend fun onConnectionStateChanged(state: ConnectionState3) {
        val current: ConnectionState3? = connectionState
        // A repeated state touches neither the flags nor the job.
        if (state == current) {
            return
        }
        // Before any state arrives, the previous state counts as disconnected, so the first update
        // never enters the branch below.
        val prev: ConnectionState3 = current ?: ConnectionState3.disconnected
        this.connectionState = state
        val isConnected: Boolean = state == ConnectionState3.connected
        // A connect or disconnect attempt that ended up disconnected or failed
        if (prev == ConnectionState3.connecting || prev == ConnectionState3.disconnecting) {
            if (state == ConnectionState3.disconnected || state == ConnectionState3.error) {
                // A true in-memory flag skips the preference read, and a false one defers to the
                // stored value.
                val hasToggleClick = if (connectToggleShown) {
                    true
                } else {
                    CoroutineUtils2.firstValue(preferences.booleanFlow("HAS_FIRST_CLICK_VPN_CONNECT_TOGGLE", false)) as Boolean
                }

                val hasVpnClick = if (vpnFirstClickShown) {
                    true
                } else {
                    CoroutineUtils2.firstValue(preferences.booleanFlow("HAS_FIRST_CLICK_ON_VPN", false)) as Boolean
                }

                // For example, a toggle flag that is true with HAS_FIRST_CLICK_ON_VPN stored false
                // launches task 2.
                if (hasToggleClick && !hasVpnClick) {
                    CoroutineUtils2.launchJob(scope, dispatcher, null, VpnTrackerTask(this, null, 2))
                }
            }
        }
        // Connected means restart is true, so a fresh DeferredUiAction job replaces the old one.
        setFirstClickFlag(isConnected)
    }
}
