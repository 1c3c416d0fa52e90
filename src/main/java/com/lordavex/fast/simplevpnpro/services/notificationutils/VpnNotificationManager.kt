/*
 * Builds and keeps current the VPN status notification, which shows traffic rates and totals,
 * connection state, remaining time and protocol name. Callers push changes through the suspend
 * update methods, which run under one mutex and fold each change into a StatsNotificationData
 * state flow. notificationsFlow combines that flow with the protocol name, refreshes the action
 * buttons from premium status, and rebuilds one shared, in-place-mutated builder into a
 * Notification. Premium status also controls whether the disconnected builder offers a connect
 * button. Separate empty builders are exposed for quiet, disconnected and high-importance
 * notifications.
 */
package com.lordavex.fast.simplevpnpro.services.notificationutils

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lordavex.common.millisToHoursMinutesSeconds
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VpnControlReceiver
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.ln
import kotlin.math.pow

/**
 * Every builder comes from builderFactory with the same channel prefix; premiumRepo and the scope
 * and dispatcher arguments are only read during construction.
 */
class VpnNotificationManager(
    private val builderFactory: NotificationBuilderFactory,
    premiumRepo: PremiumStatusRepository,
    private val context: Context,
    coroutineScope: CoroutineScope,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) {
    val notificationId = 1

    /**
     * Lazy, so each PendingIntent is created the first time the premium lambda adds that action,
     * not at construction.
     */
    private val openAndDisconnectAction by lazy { createOpenAndDisconnectAction() }
    val connectAction by lazy { createConnectAction() }
    private val disconnectAction by lazy { createDisconnectAction() }

    // Data
    // keep Builder instance and modify it in place
    private val currentBuilder: NotificationCompat.Builder =
        builderFactory.createBuilder(CHANNEL_ID_PREFIX).setSilent(false).setUsesChronometer(true)

    /**
     * Last state accepted by updateState; traffic and remaining-time updates copy it so their data
     * carries the current state.
     */
    private val currState = MutableStateFlow(ConnectionState.disconnected)
    private val currRemainTime = MutableStateFlow<Long?>(null)
    /**
     * onEach runs only when this flow is collected, so the forward reference to
     * emptyQuietDisconnectedNotificationBuilder is already initialized by then. Non-premium users
     * get no button on the disconnected builder.
     */
    private val isPremiumEnabledFlow =
        premiumRepo.isPremiumActive.onEach { isPremiumEnabled ->
            currentBuilder.clearActions()
            // Actions are cleared on both builders first; otherwise each emission would stack
            // another copy of the same button.
            emptyQuietDisconnectedNotificationBuilder.clearActions()

            if (isPremiumEnabled) {
                emptyQuietDisconnectedNotificationBuilder.addAction(connectAction)

                currentBuilder.addAction(disconnectAction)
            } else {
                currentBuilder.addAction(openAndDisconnectAction)
            }
        }
    private val currentStatsData = MutableStateFlow(
        StatsNotificationData(
            lastReceivedBytes = 0,
            lastSentBytes = 0,
            ConnectionState.disconnected
        )
    )
    private val currentProtocolName = MutableStateFlow<String?>(null)
    /**
     * Serializes the read of currState and currRemainTime with the read-modify-write of
     * currentStatsData, so concurrent updates can't merge against stale state.
     */
    private val mutex = Mutex()
    // END: Data

    val emptyQuietDisconnectedNotificationBuilder =
        builderFactory.createBuilder(CHANNEL_ID_PREFIX)

    val emptyQuietNotificationBuilder =
        builderFactory.createBuilder(CHANNEL_ID_PREFIX)

    val emptyNoisyNotificationBuilder by lazy {
        val builder = builderFactory.createBuilder(
            CHANNEL_ID_PREFIX,
            channelImportance = NotificationManagerCompat.IMPORTANCE_HIGH,
        )
        // Priority matters only on devices without notification channels; channel importance
        // governs newer ones.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        builder
    }

    /**
     * Built once during construction, before any collection has run the premium lambda, so this
     * notification has no action buttons.
     */
    val emptyNotification: Notification =
        emptyQuietDisconnectedNotificationBuilder.build()

    /**
     * Emits when either the protocol name or the stats change. Each emission collects the premium
     * flow again up to its first value, so the buttons follow the latest premium status. All
     * collectors share and mutate currentBuilder.
     */
    val notificationsFlow = combine(currentProtocolName, currentStatsData) { protocolName, data ->
        // collecting the premium flow applies the matching actions to the builders
        isPremiumEnabledFlow.first()

        // reset the chronometer base
        if (data.isNewConnection) {
            // The builder uses a chronometer, so setWhen sets the base it counts from; a new
            // connection restarts the elapsed time shown.
            currentBuilder.setWhen(data.currentTimestamp)
        } else if (!data.isConnected) {
            currentBuilder.setWhen(data.stateTimestamp)
        }

        // build() takes a snapshot, so later changes to the builder don't alter notifications
        // already emitted.
        currentBuilder.setContentText(toMessageText(data, protocolName)).build()
    }

    fun updateCurrentProtocol(protocolName: String?) {
        // Not under the mutex. StateFlow ignores a value equal to the current one, so repeating
        // the same name triggers no rebuild.
        currentProtocolName.value = protocolName
    }

    suspend fun updateTraffic(inDiff: Long, outDiff: Long) {
        mutex.withLock {
            val updData = StatsNotificationData(
                lastReceivedBytes = inDiff,
                lastSentBytes = outDiff,
                state = currState.value,
                connectionRemainTime = currRemainTime.value,
            )
            currentStatsData.update { old ->
                old.plus(updData)
            }
        }
    }

    suspend fun updateState(state: ConnectionState) {
        mutex.withLock {
            // Returning inside withLock still releases the lock, because withLock is inline and
            // unlocks in a finally block.
            if (currState.value == state) return
            currState.value = state
            val updData = StatsNotificationData(
                lastReceivedBytes = 0,
                lastSentBytes = 0,
                state = state,
                connectionRemainTime = currRemainTime.value
            )
            currentStatsData.update { old ->
                old.plus(updData)
            }
        }
    }

    /**
     * Replaces the stats outright instead of merging through plus. It leaves currState and
     * currRemainTime unchanged.
     */
    suspend fun resetTraffic() {
        mutex.withLock {
            currentStatsData.value = StatsNotificationData(
                lastReceivedBytes = 0,
                lastSentBytes = 0,
                state = ConnectionState.disconnected,
            )
        }
    }

    suspend fun updateRemainTime(remainTime: Long?) {
        mutex.withLock {
            if (currRemainTime.value == remainTime) return
            currRemainTime.value = remainTime
            val updData = StatsNotificationData(
                lastReceivedBytes = 0,
                lastSentBytes = 0,
                state = currState.value,
                connectionRemainTime = remainTime
            )
            currentStatsData.update { old ->
                old.plus(updData)
            }
        }
    }

    /**
     * Example: a blank name gives an empty suffix, and "WireGuard" gives "; WireGuard ", with a
     * trailing space, after the state or traffic text.
     */
    private fun toMessageText(data: StatsNotificationData, protocolName: String?): String {
        val protocolText =
            if (protocolName.isNullOrBlank()) "" else "; $protocolName "

        if (!data.isConnected) {
            return "${context.getString(data.state.resId)}${protocolText}"
        }

        val remainTimeText = generateRemainTimeText(data)

        // The newline is added only when remaining-time text exists, so without a time limit the
        // notification stays on one line.
        return "${generateNetStatText(data)}${protocolText}${
            if (remainTimeText.length > 0)
                "\n" else ""
        }$remainTimeText"
    }

    private fun generateNetStatText(data: StatsNotificationData): String {
        // The format string's four arguments come in this order: in-speed, in-total, out-speed,
        // out-total.
        return String.format(
            context.getString(R.string.vpn_state_statusline_bytecount),
            humanReadableByteCount(data.momentaryInBytesPerSecond, true),
            humanReadableByteCount(data.totalInBytes, false),
            humanReadableByteCount(data.momentaryOutBytesPerSecond, true),
            humanReadableByteCount(data.totalOutBytes, false),
        )
    }

    private fun generateRemainTimeText(data: StatsNotificationData): String {
        return data.connectionRemainTime?.let { ms ->
            context.getString(
                R.string.time_remaining,
                ms.millisToHoursMinutesSeconds()
            )
        } ?: ""
    }

    /**
     * Speeds use decimal units in bits and totals use binary units in bytes. Example: 150000 B/s
     * becomes 1200000 bits, ln ratio 2.03 gives exp 2, shown as 1.2 Mbit/s. A total of 5000000
     * bytes gives ratio 2.2, so 4.77 MB.
     */
    private fun humanReadableByteCount(bytes: Long, speed: Boolean): String {
        val unit = if (speed) 1000 else 1024
        var bytes = bytes
        if (speed) bytes *= 8
        // For zero, ln is negative infinity and toInt gives Int.MIN_VALUE, which the clamp lifts
        // to 0. A negative count gives NaN, which toInt turns into 0. The cap at 3 shows even
        // larger amounts in giga units.
        val exp = (ln(bytes.toDouble()) / ln(unit.toDouble()))
            .toInt()
            .coerceIn(0..3)
        return if (speed) {
            when (exp) {
                0 -> context.getString(
                    R.string.vpn_state_bits_per_second,
                    bytes / unit.toDouble().pow(exp.toDouble()).toFloat()
                )

                1 -> context.getString(
                    R.string.vpn_state_kbits_per_second,
                    bytes / unit.toDouble().pow(exp.toDouble()).toFloat()
                )

                2 -> context.getString(
                    R.string.vpn_state_mbits_per_second,
                    bytes / unit.toDouble().pow(exp.toDouble()).toFloat()
                )

                else -> context.getString(
                    R.string.vpn_state_gbits_per_second,
                    bytes / unit.toDouble().pow(exp.toDouble()).toFloat()
                )
            }
        } else {
            when (exp) {
                0 -> context.getString(
                    R.string.vpn_state_volume_byte,
                    bytes / unit.toDouble().pow(exp.toDouble()).toFloat()
                )

                1 -> context.getString(
                    R.string.vpn_state_volume_kbyte,
                    bytes / unit.toDouble().pow(exp.toDouble()).toFloat()
                )

                2 -> context.getString(
                    R.string.vpn_state_volume_mbyte,
                    bytes / unit.toDouble().pow(exp.toDouble()).toFloat()
                )

                else -> context.getString(
                    R.string.vpn_state_volume_gbyte,
                    bytes / unit.toDouble().pow(exp.toDouble()).toFloat()
                )
            }
        }
    }

    private fun createConnectAction(): NotificationCompat.Action {
        return NotificationCompat.Action(0, context.getString(R.string.connect), createConnectIntent())
    }

    private fun createConnectIntent(): PendingIntent {
        val intent = Intent(context, VpnControlReceiver::class.java)
        intent.action = "vpn.ACTION_CONNECT"
        // Connect and disconnect share request code 1, but their intent actions differ, so Android
        // keeps them as separate PendingIntents instead of one replacing the other.
        return PendingIntent.getBroadcast(
            context, 1,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createDisconnectAction(): NotificationCompat.Action {
        return NotificationCompat.Action(
            0,
            context.getString(R.string.disconnect),
            createDisconnectIntent()
        )
    }

    private fun createDisconnectIntent(): PendingIntent {
        val intent = Intent(context, VpnControlReceiver::class.java)
        intent.action = "vpn.ACTION_DISCONNECT"
        return PendingIntent.getBroadcast(
            context, 1,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createOpenAndDisconnectAction(): NotificationCompat.Action {
        return NotificationCompat.Action(
            0,
            context.getString(R.string.open_and_disconnect),
            createOpenAndDisconnectIntent()
        )
    }

    private fun createOpenAndDisconnectIntent(): PendingIntent {
        // REORDER_TO_FRONT brings an existing MainActivity instance to the front instead of
        // stacking a new one.
        val intent = Intent(context.applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

        return PendingIntent.getActivity(
            context, 0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        /**
         * Every builder in this class passes this same channel id prefix to the factory.
         */
        private const val CHANNEL_ID_PREFIX = "vpn_stats"
    }
}
