/*
 * Acts as a flow collector whose behavior depends on which constructor built it. Mode 0 reads
 * traffic snapshots and records when the byte count last grew. It takes the check interval from
 * the override or from the config flow, then emits a ValuePair of an active flag and that
 * interval, or emits nothing. Mode 1 reads lists of byte-count entries and keeps the last total
 * and entry count in holders. It emits the mapped entries on the first list, or when the counts
 * changed enough. The holders come from the caller, so their values persist across emits.
 */
package unnamed

import java.io.Serializable

/**
 * Flow collector with two modes: mode 0 turns traffic snapshots into (active, interval) pairs,
 * mode 1 forwards per-entry byte counts once they changed enough.
 */
class TrafficSampler : FlowSink {
    @JvmField val mode: Byte
    @JvmField val downstream: FlowSink
    /**
     * Last recorded byte total. In mode 0 it only grows; in mode 1 it is overwritten each time a
     * list is emitted.
     */
    @JvmField val lastBytes: LongHolder
    /**
     * Holds the last-change time holder in mode 0 and the first-run flag in mode 1. emit casts it
     * back according to mode.
     */
    @JvmField val stateRef: Serializable
    /**
     * Holds the optional interval override in mode 0 and the holder for the last entry count in
     * mode 1.
     */
    @JvmField val countRef: Serializable?
    @JvmField val owner: Any

    constructor(
        downstream: FlowSink,
        lastBytes: LongHolder,
        lastChangeTime: LongHolder,
        intervalOverride: Int?,
        protocol: WireGuardBackend
    ) {
        mode = 0
        this.downstream = downstream
        this.lastBytes = lastBytes
        this.stateRef = lastChangeTime
        this.countRef = intervalOverride
        this.owner = protocol
    }

    constructor(
        firstRun: BooleanHolder,
        lastBytes: LongHolder,
        lastCount: IntHolder,
        downstream: FlowSink,
        config: TrafficConfig
    ) {
        mode = 1
        this.stateRef = firstRun
        this.lastBytes = lastBytes
        this.countRef = lastCount
        this.downstream = downstream
        this.owner = config
    }

    @Suppress("UNCHECKED_CAST")
    override fun emit(value: Any?, continuation: TaskContinuation?): Any? {
        val mode = this.mode
        val owner = this.owner
        var countDropped = 1
        val stateRef = this.stateRef
        val lastBytes = this.lastBytes
        var done: Any? = UnitValue.instance
        var active = false
        val countRef = this.countRef
        var sink = this.downstream
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val lastChangeTime = stateRef as LongHolder
                val protocol = owner as WireGuardBackend
                // Reuse the caller's frame when it is already this collector's continuation
                val frame: TrafficSamplerContinuation =
                    if (continuation is TrafficSamplerContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                        // The high bit of label flags a frame being resumed. Subtracting
                        // Int.MIN_VALUE clears that bit and leaves the resume label.
                        continuation.label = continuation.label - Int.MIN_VALUE
                        continuation
                    } else {
                        TrafficSamplerContinuation(this, continuation)
                    }
                var result = frame.result
                val label = frame.label
                var interval: Int
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return done
                        }
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A resume from the config lookup restores the active flag and sink saved
                    // before suspending, then reads the interval from the delivered config.
                    active = frame.savedActive
                    sink = frame.savedSink
                    ResultChecks.throwOnFailure(result)
                    interval = (result as MonitorConfig).checkIntervalSeconds
                } else {
                    ResultChecks.throwOnFailure(result)
                    val snapshot = value as TrafficSnapshot
                    // A snapshot with any bytes counts as active. The stored total and timestamp
                    // move only when the count rises: with 500 stored and 800 seen, the total
                    // becomes 800 and the time becomes now.
                    if (snapshot.byteCount() != 0L) {
                        active = true
                    }
                    if (active && lastBytes.value < snapshot.byteCount()) {
                        lastBytes.value = snapshot.byteCount()
                        lastChangeTime.value = System.currentTimeMillis()
                    }
                    val intervalOverride = countRef as Int?
                    if (intervalOverride != null) {
                        interval = intervalOverride
                    } else {
                        val configFlow = protocol.configStore.configFlow
                        // Active and sink are saved in the frame so they can be restored if first
                        // suspends.
                        frame.savedSink = sink
                        frame.savedActive = active
                        frame.label = 1
                        result = CoroutineHelpers.first(configFlow, frame)
                        if (result === suspended) {
                            return suspended
                        }
                        interval = (result as MonitorConfig).checkIntervalSeconds
                    }
                }
                // When this setting is enabled, the fixed value 178 replaces both the override and
                // the configured interval.
                if (protocol.settings.forceInterval.isEnabled()) {
                    interval = 178
                }
                // The resolved interval is written back to the protocol on every snapshot.
                protocol.checkIntervalSeconds = interval
                val pair: ValuePair?
                if (lastChangeTime.value + interval * 1000L < System.currentTimeMillis()) {
                    pair = ValuePair(false, interval)
                } else if (active) {
                    pair = ValuePair(true, interval)
                } else {
                    pair = null
                }
                if (pair == null) {
                    return done
                }
                // Label 2 makes a resumed emit finish at once with unit.
                frame.savedSink = null
                frame.label = 2
                if (sink.emit(pair, frame) !== suspended) {
                    return done
                }
                done = suspended
                return done
            }
            else -> {
                val entries = value as List<ByteCountWgEntity>
                val lastCount = countRef as IntHolder
                val firstRun = stateRef as BooleanHolder
                val emitResult: Any?
                if (firstRun.value) {
                    firstRun.value = false
                    var total = 0L
                    for (entry in entries) {
                        total += entry.bytes
                    }
                    lastBytes.value = total
                    lastCount.value = entries.size
                    val mapped = ArrayList<ByteCountEntity>(CollectionUtils.sizeOrDefault(entries, 10))
                    for (entry in entries) {
                        mapped.add(ByteCountEntity(entry.key, entry.bytes))
                    }
                    emitResult = sink.emit(mapped, continuation)
                    if (emitResult !== suspended) {
                        return done
                    }
                } else {
                    val size = entries.size
                    // countDropped stays 1 only when the list shrank, for example 5 entries after
                    // 6.
                    if (size >= lastCount.value) {
                        countDropped = 0
                    }
                    lastCount.value = size
                    var total = 0L
                    for (entry in entries) {
                        total += entry.bytes
                    }
                    // Small growth with no dropped entries is skipped while deltas are still pending
                    if (total - lastBytes.value < (owner as TrafficConfig).minReportBytes && countDropped == 0) {
                        // Example: with minReportBytes 1000, a stored total of 5000 and a new
                        // total of 5400, the list is skipped only if some entry's delta sums
                        // positive. Otherwise it is emitted anyway.
                        var pending = 0L
                        for (entry in entries) {
                            pending += entry.delta()
                        }
                        if (pending > 0L) {
                            return done
                        }
                    }
                    // The baseline moves only when a list is emitted, so growth from skipped lists
                    // accumulates toward the threshold.
                    lastBytes.value = total
                    val mapped = ArrayList<ByteCountEntity>(CollectionUtils.sizeOrDefault(entries, 10))
                    for (entry in entries) {
                        mapped.add(ByteCountEntity(entry.key, entry.bytes))
                    }
                    // Unlike the first list, later lists drop entries whose byte count is zero.
                    val nonEmpty = ArrayList<Any?>()
                    for (item in mapped) {
                        if (item.bytes > 0L) {
                            nonEmpty.add(item)
                        }
                    }
                    emitResult = sink.emit(nonEmpty, continuation)
                    if (emitResult !== suspended) {
                        return done
                    }
                }
                done = emitResult
                return done
            }
        }
    }
}
