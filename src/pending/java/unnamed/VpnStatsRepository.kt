/*
 * Keeps running VPN traffic statistics in `statsState`. Traffic, connection-state and uid updates
 * each build a `ConnectionStats` delta and merge it with `mergeWith` under one mutex. `statsFlow`
 * combines the uid filter, those stats, the session flow and the enabled flag through
 * `VpnStatsCombiner`, then wraps the result. `formatBytes` turns counts into localized strings,
 * scaled by powers of 1000 or 1024.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.ln

class VpnStatsRepository(
    val statsFactory: StatsStores,
    sessionStore: SessionStore,
    val context: Context,
    options: SelectorEntryViewModel.StatsMode,
) {
    /**
     * These four lazies, plus `statsSnapshot`, share one initializer type told apart by index, and
     * each is computed on first access.
     */
    val statsSummary = lazy(VpnStatsInitializer(this, 0))
    val statsHistory = lazy(VpnStatsInitializer(this, 1))
    val statsTotals = lazy(VpnStatsInitializer(this, 2))
    val statsRates = lazy(VpnStatsInitializer(this, 3))

    /**
     * All three stores use the same name, but only this one sets `persistent`.
     */
    val trafficStats = statsFactory.create("vpn_stats").apply { persistent = true }
    val connectionState = MutableStateFlow(ConnectionState3.disconnected)
    val uidState = MutableStateFlow<Long?>(null)
    val statsState = MutableStateFlow(ConnectionStats())
    val uidFilter = MutableStateFlow<Long?>(null)
    val enabledFlag = MutableStateFlow(false)
    /**
     * Holding the lock across reading state and merging keeps each delta paired with the
     * connection state and uid current at that moment.
     */
    val mutex = Mutex()
    val totalStats = statsFactory.create("vpn_stats")
    val sessionTracker = MappedFlow(sessionStore.sessionFlow, this, 17)
    val rateStats = statsFactory.create("vpn_stats")
    val statsSnapshot = lazy(VpnStatsInitializer(this, 4))

    val statsFlow = BuilderFlow(
        StatsEmitter(
            combine(
                uidFilter,
                statsState,
                sessionStore.sessionFlow,
                enabledFlag,
                VpnStatsCombiner(this, null, 0)
            ),
            null
        ),
        4
    )

    suspend fun updateTraffic(received: Long, sent: Long) {
        mutex.withLock {
            val delta = ConnectionStats(received, sent, connectionState.value, uidState.value)
            statsState.update { current -> current.mergeWith(delta) }
        }
    }

    suspend fun updateConnectionState(newState: ConnectionState3) {
        mutex.withLock {
            // A repeated identical state merges nothing, so a zero-byte delta is only added on a
            // real change.
            if (connectionState.value != newState) {
                connectionState.value = newState
                val delta = ConnectionStats(0L, 0L, newState, uidState.value)
                statsState.update { current -> current.mergeWith(delta) }
            }
        }
    }

    suspend fun updateUid(newUid: Long?) {
        mutex.withLock {
            if (uidState.value != newUid) {
                uidState.value = newUid
                val delta = ConnectionStats(0L, 0L, connectionState.value, newUid)
                statsState.update { current -> current.mergeWith(delta) }
            }
        }
    }

    suspend fun resetStats() {
        mutex.withLock {
            // Replaces rather than merges, and the lock keeps an update already in progress from
            // merging into the old value afterwards.
            statsState.value = ConnectionStats()
        }
    }

    fun formatBytes(value: Long, isSiUnit: Boolean): String {
        // SI output is in bits with decimal steps, otherwise bytes with binary steps
        val bytes = if (isSiUnit) value shl 3 else value
        val divisor = if (isSiUnit) 1000 else 1024
        // Takes the truncated logarithm in base `divisor`, clamped to 0..3. For 12000 bits this
        // gives 1, so `align` is 12.0 and the kbit string is used. A value of 0 gives ln =
        // -Infinity, which clamps to 0, so `align` is 0.
        val exp = (ln(bytes.toDouble()) / ln(divisor.toDouble())).toInt().coerceIn(0, 3)
        val align = bytes / Math.pow(divisor.toDouble(), exp.toDouble()).toFloat()

        return if (isSiUnit) when (exp) {
            0 -> context.getString(R.string.units_si_bit, align)
            1 -> context.getString(R.string.units_si_kbit, align)
            2 -> context.getString(R.string.units_si_mbit, align)
            else -> context.getString(R.string.units_si_gbit, align)
        } else when (exp) {
            // With binary steps, 1500 gives exponent 1 and `align` = 1500 / 1024 ≈ 1.46, so the
            // second resource is used.
            0 -> context.getString(R.string.units_binary_bit, align)
            1 -> context.getString(R.string.units_binary_kibit, align)
            2 -> context.getString(R.string.units_binary_mibit, align)
            else -> context.getString(R.string.units_binary_gibit, align)
        }
    }
}
