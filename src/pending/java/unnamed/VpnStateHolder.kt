/*
 * Holds the VPN's mode, connection, traffic and error state, and exposes each one through a flow
 * built on top of it.
 */
package unnamed

class VpnStateHolder {
    @JvmField
    val modeState = tsd.a(ServerMode.auto)

    @JvmField
    val connectionState = tsd.a(ConnectionState.disconnected)

    @JvmField
    val trafficBytes = tsd.a(0L)

    @JvmField
    val trafficStats = tsd.a(TransferSnapshot(0L, 0L, 0L, 0L))

    @JvmField
    val errorState = tsd.a(null)

    @JvmField
    val lastError = tsd.a(null)

    @JvmField
    val connectionStateFlow = is4.l(connectionState)

    @JvmField
    val statusTextFlow = is4.l(tsd.a(""))

    @JvmField
    val trafficBytesFlow = is4.l(trafficBytes)

    @JvmField
    val trafficStatsFlow = is4.l(trafficStats)

    @JvmField
    val modeFlow = is4.l(modeState)

    @JvmField
    val errorFlow = is4.l(errorState)

    @JvmField
    val lastErrorFlow = ThrottleFlow(lastError, 10)

    /**
     * Clears `lastError` on connecting and `errorState` on any non-terminal state before emitting,
     * so both clears happen before collectors receive the new connection state.
     */
    suspend fun updateConnectionState(state: ConnectionState) {
        if (state == ConnectionState.connecting) {
            lastError.k(null)
        }
        if (!state.isTerminal()) {
            errorState.emit(null)
        }
        connectionState.emit(state)
    }
}
