/*
 * Tracks traffic counters and reports split ingestion progress to an owner; its two constructors
 * fill the same fields with different types. The File constructor starts a TrafficThread and sets
 * pendingStats and lastStats to fresh TrafficStats, which addTrafficToProfile and calculateRates
 * use. The six-argument constructor stores a SplitProviderImpl owner and lists, which the
 * IngestCallback methods use. onCopied queues a copy of this monitor with needsRateUpdate set to
 * true on the current ingestor, while onSuccess and onFailure report state codes 5 and 6 to the
 * owner.
 */
package traffic

import android.content.IntentFilter
import android.os.SystemClock
import app.AppContext
import boot.DirectBootReceiver
import com.github.shadowsocks.aidl.TrafficStats
import common.DelayedAdTask
import ingest.SplitIngestor
import java.io.File
import java.io.IOException
import java.util.ArrayList
import shared.ProfileStore
import splitcompat.SplitCompatState
import splitinstall.IngestCallback
import splitinstall.IngestorHolder
import storage.DeviceStorage
import text.Strings
import threads.TrafficThread

class TrafficMonitor : IngestCallback {

    /**
     * Holds the SplitProviderImpl in the list-based form; addTrafficToProfile stores the
     * pendingStats TrafficStats here when it records traffic.
     */
    var owner: Any? = null
    val pendingAdds: Any?
    val pendingStats: Any?
    var lastTimestamp: Long = 0L
    /**
     * calculateRates computes rates only while this is true and then clears it; onCopied does work
     * only while it is false.
     */
    var needsRateUpdate: Boolean = false
    var lastStats: Any? = null

    constructor(file: File) {
        val t1 = TrafficThread(file, this, Strings.concat("TrafficMonitor-", file.getName()))
        t1.start()
        pendingAdds = t1
        pendingStats = TrafficStats()
        lastStats = TrafficStats()
    }

    constructor(
        owner: SplitProviderImpl,
        pendingAdds: ArrayList<*>,
        pendingStats: ArrayList<*>,
        lastTimestamp: Long,
        needsRateUpdate: Boolean,
        lastStats: ArrayList<*>
    ) {
        this.owner = owner
        this.pendingAdds = pendingAdds
        this.pendingStats = pendingStats
        this.lastTimestamp = lastTimestamp
        this.needsRateUpdate = needsRateUpdate
        this.lastStats = lastStats
    }

    /**
     * Proceeds when owner is null or already this pendingStats, and records that TrafficStats in
     * owner; any other owner throws IllegalStateException. A missing profile is skipped silently,
     * and each successful call adds d and e to the profile's s and t again.
     */
    @Throws(IOException::class)
    fun addTrafficToProfile(profileId: Long) {
        val addedStats = this.owner as TrafficStats?
        val current = this.pendingStats as TrafficStats

        if (addedStats == null || addedStats == current) {
            this.owner = current

            try {
                val profile = ProfileStore.getProfile(profileId) ?: return
                profile.s += current.d
                profile.t += current.e
                ProfileStore.updateProfile(profile)
            } catch (e: IOException) {
                // On a storage failure, this falls back to the direct-boot profiles only when
                // DeviceStorage is enabled; otherwise it rethrows the IOException.
                if (!DeviceStorage.isEnabled()) {
                    throw e
                }
                val deviceProfiles = DirectBootReceiver.getDeviceProfiles()!!
                // single throws unless exactly one of the primary and secondary profiles has this
                // id.
                val profile = listOfNotNull(deviceProfiles.primary, deviceProfiles.secondary).single { it.b == profileId }
                profile.s += current.d
                profile.t += current.e
                // v is set only on the fallback profile.
                profile.v = true
                DirectBootReceiver.update(profile)
                // Register the boot receiver only once
                if (!DirectBootReceiver.registered) {
                    AppContext.get().registerReceiver(
                        DirectBootReceiver.INSTANCE,
                        IntentFilter("android.intent.action.BOOT_COMPLETED")
                    )
                    DirectBootReceiver.registered = true
                }
            }
        } else {
            throw IllegalStateException("Data loss occurred")
        }
    }

    fun calculateRates(): Pair<TrafficStats, Boolean> {
        // elapsedRealtime is monotonic, so wall-clock changes cannot make elapsed negative.
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - lastTimestamp
        lastTimestamp = now

        var dirty = false

        // Two calls in the same millisecond change nothing and report no change.
        if (elapsed == 0L) {
        } else if (needsRateUpdate) {
            val newStatsRaw = pendingStats as TrafficStats
            val newStats = TrafficStats(
                newStatsRaw.b,
                newStatsRaw.c,
                newStatsRaw.d,
                newStatsRaw.e
            )

            val last = lastStats as TrafficStats

            // Gives a per-second rate from the counter change: if d rises from 5,000 to 7,000 over
            // 500 ms, b = 2000 * 1000 / 500 = 4000.
            newStats.b = ((newStatsRaw.d - last.d) * 1000L) / elapsed
            newStats.c = ((newStatsRaw.e - last.e) * 1000L) / elapsed

            // The new snapshot becomes the baseline for the next update, and the flag stays
            // cleared until new values arrive.
            lastStats = newStats
            needsRateUpdate = false
            dirty = true
        } else {
            // Without new values, b and c drop to zero, and the result reports a change only if
            // either was non-zero.
            val stats = lastStats as TrafficStats

            if (stats.b != 0L) {
                stats.b = 0L
                dirty = true
            }
            if (stats.c != 0L) {
                stats.c = 0L
                dirty = true
            }
        }

        // Returns lastStats itself, not a copy, along with whether it changed.
        return Pair(lastStats as TrafficStats, dirty)
    }

    /**
     * Appends this monitor's pending lists to the owner's completed lists, then reports state 5
     * with lastTimestamp in two argument positions.
     */
    override fun onSuccess() {
        val adds = pendingAdds as ArrayList<Any?>
        val stats = pendingStats as ArrayList<Any?>
        val owner = this.owner as SplitProviderImpl

        owner.completedAdds.addAll(adds)
        owner.completedStats.addAll(stats)

        owner.notifyState(
            5,
            0,
            null,
            lastTimestamp,
            lastTimestamp,
            null,
            null
        )
    }

    override fun onFailure(errorCode: Int) {
        (this.owner as SplitProviderImpl).notifyState(6, errorCode, null, null, null, null, null)
    }

    /**
     * Only a monitor whose flag is still false does work here. It builds a copy with
     * needsRateUpdate set to true, so onCopied on that copy does nothing.
     */
    override fun onCopied() {
        if (!needsRateUpdate) {
            val files = lastStats as ArrayList<*>
            val adds = pendingAdds as ArrayList<*>
            val stats = pendingStats as ArrayList<*>
            val owner = this.owner as SplitProviderImpl

            val nextThis = TrafficMonitor(
                owner,
                adds,
                stats,
                lastTimestamp,
                true,
                files
            )

            val ingestor = IngestorHolder.current.get() as SplitIngestor

            // Refuses to queue the task outside SplitCompat mode; the ingestor has already been
            // read by this point.
            if (SplitCompatState.instance.get() == null) {
                throw IllegalStateException("Ingestion should only be called in SplitCompat mode.")
            }

            // Runs asynchronously on the ingestor's executor with the files list, the copied
            // monitor and the value 9.
            val task = DelayedAdTask(ingestor, files, nextThis, 9)
            ingestor.executor.execute(task)
            return
        }
    }
}
