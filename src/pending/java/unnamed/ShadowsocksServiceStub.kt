/*
 * Serves a Binder interface by dispatching transaction codes by hand. Codes 1 and 2 report the
 * controller's connection state and profile name, 3 stores a callback, 4 registers a polling
 * interval and starts pollStats, and 5 and 6 unregister it, with 6 also dropping the callback. The
 * stub is its own coroutine scope, and trafficMap and serviceState are changed only inside blocks
 * launched on it. pollStats sleeps for the smallest registered interval, builds per-profile rate
 * snapshots and pushes them to the callback while connected. close drops the callback, cancels the
 * scope and releases the controller.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShadowsocksServiceStub(private var state: ConsentController?) : CoroutineScope3,
    AutoCloseable, Binder(), IInterface {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        attachInterface(this, "com.github.shadowsocks.aidl.IShadowsocksService")
    }

    /**
     * The job belongs to this stub, so cancel() in close ends the polling loop and any pending
     * launched blocks together.
     */
    override val coroutineContext: CoroutineContext =
        DispatcherFactory.dispatcher.immediate + ActiveCoroutineCheck.newJob()

    private var listener: ServiceCallback? = null

    private var serviceState: Job2? = null
    private val trafficMap = LinkedHashMap<String, Long>()

    override fun asBinder() = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Codes in the user range must carry the interface token; a mismatch makes
        // enforceInterface throw before any handler runs.
        if (code in 1..0xffffff) data.enforceInterface("com.github.shadowsocks.aidl.IShadowsocksService")
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString("com.github.shadowsocks.aidl.IShadowsocksService")
            return true
        }
        when (code) {
            1 -> {
                reply!!.writeNoException()
                // The enum ordinal is written, so reordering ConnectionState2 changes the numbers
                // sent. Idle is reported when no controller is attached.
                reply.writeInt((state?.connectionState ?: ConnectionState2.Idle).ordinal)
                return true
            }
            2 -> {
                reply!!.writeNoException()
                reply.writeString(state?.mainEntry?.profile?.name ?: "Idle")
                return true
            }
            3 -> {
                val callback: ServiceCallback = CallbackStub.asInterface(data.readStrongBinder())
                listener = callback
                reply!!.writeNoException()
            }
            4 -> {
                // The binder is decoded and asserted non-null but not kept; only the timeout is
                // stored.
                CallbackStub.asInterface(data.readStrongBinder())!!
                val timeout = data.readLong()
                launch {
                    // the polling loop is only started for the first registered timeout
                    val wasIdle = trafficMap.isEmpty()
                    // Every registration uses the same key "listener", so a second call replaces
                    // the timeout instead of adding an entry.
                    trafficMap["listener"] = timeout
                    if (wasIdle) serviceState = launch { pollStats() }
                }
                reply!!.writeNoException()
            }
            5 -> {
                CallbackStub.asInterface(data.readStrongBinder())!!
                launch {
                    trafficMap.remove("listener")
                    if (trafficMap.isEmpty()) {
                        // The map only ever holds the "listener" key, so this removal always
                        // empties it and stops the loop.
                        serviceState?.cancel(null)
                        serviceState = null
                    }
                }
            }
            6 -> {
                CallbackStub.asInterface(data.readStrongBinder())!!
                launch {
                    trafficMap.remove("listener")
                    if (trafficMap.isEmpty()) {
                        serviceState?.cancel(null)
                        serviceState = null
                    }
                }
                // Unlike code 5, this also clears the callback set by code 3.
                listener = null
            }
            else -> {
                return super.onTransact(code, data, reply, flags)
            }
        }
        return true
    }

    override fun close() {
        listener = null
        cancel()
        state = null
    }

    suspend fun pollStats() {
        while (true) {
            // The delay is the shortest registered timeout in milliseconds. If the map has
            // emptied, minOrNull gives null and the loop returns, ending its job.
            delay(CollectionUtils.minOrNull(trafficMap.values) ?: return)

            val listOfProxy2s = listOf(
                state?.mainEntry,
                state?.extraEntry
            )

            val trafficStats = listOfProxy2s
                .filterNotNull()
                .map { proxy2 ->
                    val tag = proxy2.profile.id
                    val result = proxy2.trafficMonitor?.let { monitor ->
                        val now = SystemClock.elapsedRealtime()
                        // Time since this monitor was last polled. A zero gap skips the update,
                        // which also avoids dividing by zero below.
                        val elapsed = now - monitor.timestampLast
                        monitor.timestampLast = now
                        var updated = false
                        if (elapsed != 0L) {
                            if (monitor.dirty) {
                                // rates are derived from the totals since the previous snapshot
                                val current = monitor.current
                                val stats = TrafficStats(
                                    current.txRate,
                                    current.rxRate,
                                    current.txTotal,
                                    current.rxTotal
                                )
                                val previous = monitor.latest
                                // For example, totals of 5000 now and 3000 at the last snapshot
                                // over 2000 ms give (5000 - 3000) * 1000 / 2000 = 1000 per second.
                                stats.txRate = (stats.txTotal - previous.txTotal) * 1000 / elapsed
                                stats.rxRate = (stats.rxTotal - previous.rxTotal) * 1000 / elapsed
                                monitor.latest = stats
                                monitor.dirty = false
                                updated = true
                            } else {
                                // No new data since the last poll. Rates are set to zero once, and
                                // updated is true only if a rate actually changed, so an idle
                                // profile reports a single zero update.
                                val latest = monitor.latest
                                if (latest.txRate != 0L) {
                                    latest.txRate = 0
                                    updated = true
                                }
                                if (latest.rxRate != 0L) {
                                    latest.rxRate = 0
                                    updated = true
                                }
                            }
                        }
                        // Profiles without a monitor yield null here and are filtered out below.
                        monitor.latest to updated
                    }
                    tag to result
                }
                .filter { it.second != null }
                .map {
                    val (stats, updated) = it.second!!
                    DiffResult(
                        it.first,
                        stats,
                        updated
                    )
                }

            // Nothing is sent unless at least one profile changed.
            if (trafficStats.isNotEmpty() && trafficStats.any { (_, _, update) -> update }) {
                val connectionState = state?.connectionState
                if (connectionState == ConnectionState2.Connected && trafficMap.isNotEmpty()) {
                    // Sum of all profiles' snapshots, sent with id 0 after the per-profile
                    // updates.
                    val new = trafficStats.fold(TrafficStats(), function = {
                            sum, (_, stats, _) ->
                        sum.plus(stats)
                    }
                    )

                    listener?.let {
                        try {
                            if (trafficMap.containsKey("listener")) {
                                trafficStats.forEach { (tag, stat, _) -> it.trafficUpdated(tag, stat) }
                                it.trafficUpdated(0, new)
                            }
                        } catch (e: RemoteException) {
                            // the remote callback is unreachable; skip this round
                        } catch (e: Exception) {
                            // Other failures from the callback are reported, and polling
                            // continues.
                            ErrorLog.instance.report(e)
                        }
                    }
                }
            }
        }
    }
}
