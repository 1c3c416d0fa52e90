/*
 * Implements one flow collector whose emit step is picked by caseIndex. The three untyped
 * arguments are cast to whatever that branch needs, so each instance must be built with arguments
 * that match its index, or the casts throw ClassCastException. Branches that keep state across
 * emissions store it in a holder passed as firstArg, such as the previous job, snapshot, key or
 * count, and it lasts as long as the collector. Several branches forward to a downstream collector
 * held in one of the arguments. Others only act through side effects such as launching coroutines,
 * logging, editing collections or updating views.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.compose.material3.internal.AnchoredDragFinishedSignal
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment
import de.ixvetix.openvpn.core.ConnectionStatus

/**
 * Flow collector whose behaviour is selected by [caseIndex]; the three arguments hold the state
 * and callbacks of the selected variant.
 */
class StatefulFlowCollector : FlowCollector2 {

    /**
     * Values 0 to 13 select a branch in emit; any other value goes to the fallback branch,
     * including the 14 set by the two-argument constructor.
     */
    val caseIndex: Byte
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    constructor(downstream: FlowCollector2, context: CollectorContext) : this(
        context,
        Bytes.contextToken(context),
        ContextEmitBlock(downstream, null, 9),
        14
    )

    /**
     * Dispatches on caseIndex once per value, and each branch casts the arguments afresh, so a
     * wrong argument type is only detected at the first emission.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex.toInt()) {
            0 -> {
                // cancels the job started for the previous value and starts one for this value
                val holder = firstArg as AsyncResult

                // The previous job is cancelled and then awaited with join before the new one is
                // launched, so the block for the old value is not left running beside the one for
                // the new value.
                val prev = holder.value as WorkHandle?
                prev?.let { job ->
                    job.cancel(AnchoredDragFinishedSignal())
                    job.join()
                }
                val scope = secondArg as CoroutineScope3
                val block = thirdArg as Function2<Any?, Any?, Any?>
                // The returned handle is stored in the holder so that the next emission can cancel
                // and join it.
                holder.value = ResultUtils.launch(
                    scope,
                    null,
                    LaunchMode.UNDISPATCHED,
                    CollectTask(block, value, scope, null, 1),
                    1
                )
            }
            1 -> {
                val enabled = value as Boolean
                val animState = secondArg as AnimatableState
                val target = firstArg as MutableValue<Boolean>
                val predicate = thirdArg as MutableStateRef<*>
                // The target becomes true only when the value is true and the stored predicate
                // returns true when called with the animation's current value and state; && skips
                // the predicate call entirely when the value is false.
                target.value = enabled &&
                        ((predicate.value as (Any?, Any?) -> Any?)(
                            animState.holder.currentValue(),
                            animState.state.value
                        ) as Boolean)

            }
            2 -> {
                val atomicCounter = firstArg as Counter
                // The counter grows on every value, whether that value completes the deferred or
                // is queued.
                atomicCounter.value += 1
                val completableDeferred = secondArg as ValueDeferred

                // While the deferred is incomplete the value completes it; later values are
                // appended to the replay list in arrival order, e.g. values a, b, c complete the
                // deferred with a and queue b then c.
                if (!completableDeferred.isCompleted) {
                    completableDeferred.complete(value)
                } else {
                    val thingsToReplay = thirdArg as ArrayList<Any?>
                    thingsToReplay.add(value)
                }
            }

            3 -> {
                val cgs = value as ConnectivityState
                val holder = firstArg as AsyncResult
                val prev = holder.value as ConnectivityState?
                if (prev != null) {
                    val oldNetwork = prev.network
                    val compositionState = thirdArg as CompositionState
                    val tag = compositionState.tag as String
                    val el = compositionState.logger as ErrorLog
                    // Two null network types compare equal, and a null type on either side is
                    // logged as unknown.
                    if (oldNetwork?.type != cgs.network?.type) {
                        val from = oldNetwork?.type ?: "unknown"
                        val to = cgs.network?.type ?: "unknown"
                        val eventName = "watcher_network_type_changed"
                        el.logEvent(
                            tag,
                            eventName,
                            Pair("from", from),
                            Pair("to", to),
                            Pair("settle_delay_ms", 3000L)
                        )
                    }
                    if (prev.networkAvailable != cgs.networkAvailable) {
                        val eventName = "watcher_network_available_changed"
                        el.logEvent(
                            tag,
                            eventName,
                            Pair("from", prev.networkAvailable),
                            Pair("to", cgs.networkAvailable)
                        )
                    }
                    if (prev.screenLocked != cgs.screenLocked) {
                        val eventName = "watcher_screen_locked_changed"
                        el.logEvent(
                            tag,
                            eventName,
                            Pair("from", prev.screenLocked),
                            Pair("to", cgs.screenLocked)
                        )
                    }
                }
                // The holder is updated before forwarding, so the next snapshot is compared
                // against this one even if the downstream emit throws.
                holder.value = cgs
                (secondArg as FlowCollector2).emit(cgs)
            }
            4 -> {
                // distinctUntilChanged with a key selector and a custom comparator
                val holder = firstArg as AsyncResult
                val zw = secondArg as Flow4
                val key = zw.keySelector.invoke(value)
                val previous = holder.value
                // Comparison uses keys, not values: a value passes when the holder still holds the
                // UNSET marker (identity check), or when areEquivalent returns false for the
                // stored key and the new key.
                if (previous === FlowMarkers.UNSET ||
                    !(zw.areEquivalent.invoke(
                        previous,
                        key
                    ) as Boolean)
                ) {
                    holder.value = key
                    (thirdArg as FlowCollector2).emit(value)
                }
            }
            5 -> {
                // drops values while the predicate holds, then passes every value on
                val next = secondArg as FlowCollector2
                val started = firstArg as InitState
                // Once the flag is set, the predicate is never called again.
                if (started.value) {
                    next.emit(value)
                } else {
                    val predicate = thirdArg as suspend (Any?) -> Any?
                    val matches = predicate(value)
                    if (!(matches as Boolean)) {
                        // The flag flips on the first value that fails the predicate, and that
                        // value is emitted too; every value before it is dropped.
                        started.value = true
                        next.emit(value)
                    }
                }
            }
            6 -> {
                val counter = firstArg as Counter
                // The counter is incremented before the check, so the stored count includes the
                // current value.
                val t = ++counter.value
                val fa = secondArg as FlowCollector2
                if (t >= 1) {
                    // When the incremented count is at least 1, the value goes through
                    // Flow5.emitAndStop with thirdArg; otherwise it is emitted straight
                    // downstream.
                    Flow5.emitAndStop(fa, value, thirdArg)

                } else {
                    fa.emit(value)
                }
            }

            7 -> {
                val holder = firstArg as AsyncResult
                val accumulate = secondArg as suspend (Any?, Any?) -> Any?
                holder.value = accumulate(holder.value, value)
                val downstream = thirdArg as FlowCollector2
                downstream.emit(holder.value)
            }
            8 -> {
                val triggerAtMillis = (value as Number).toLong()
                val holder = firstArg as AsyncResult
                val prev = holder.value as WorkHandle?
                if (prev != null && prev.isActive) {
                    prev.cancel(null)
                }
                val ttm: Long
                val now = System.currentTimeMillis()
                val delta = ((triggerAtMillis - now))
                // The delay is clamped at zero: a trigger 2000 ms ahead gives 2000, and one
                // already in the past gives 0, so the task runs without waiting.
                ttm = when {
                    delta >= 0 -> delta
                    else -> 0L
                }
                val scope = secondArg as CoroutineScope3
                val restrictions = thirdArg as LocationRestrictions
                holder.value = ResultUtils.launch(
                    scope,
                    null,
                    null,
                    DelayedTask(ttm, restrictions, null, 0),
                    3
                )
            }
            9 -> {
                value as Boolean
                val animState = firstArg as AnimatableState
                // Items and keys are compared with a ContentScope wrapping the current state, so
                // only entries equal to it survive.
                val contentScope =
                    ContentScope(animState.state.value as ContentState)
                val mapper = secondArg as ItemKeyMapper
                // iterate over a copy, removing every item that differs from the current one
                for (item in mapper.items.toList() as List<ContentScope>) {
                    if (item != contentScope) {
                        mapper.remove(item)
                    }
                }
                // remove every map entry whose key differs from the current one
                val map = thirdArg as KeyWeightMap
                val metadata = map.metadata
                // metadata is scanned one 64-bit group at a time, with eight one-byte slots per
                // group; the scan ends at index size - 2, so the final array element is never
                // visited.
                val lastIndex = metadata.size - 2
                val mask = -0x7f7f7f7f7f7f7f80L
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]

                        // skips groups that hold no full slot
                        if ((slot.inv() shl 7 and slot and mask) != mask) {
                            // offset is 8 for every group before lastIndex and 7 at lastIndex: for
                            // i < lastIndex, (i - lastIndex).inv() is non-negative and ushr 31
                            // gives 0, while at i == lastIndex it is -1 and ushr 31 gives 1.
                            val offset = 8 - (i - lastIndex).inv().ushr(31)
                            for (j in 0 until offset) {
                                // A slot byte below 128 has its high bit clear, which is the
                                // condition for reading a key here; the local copy is shifted
                                // right by 8 after each slot to expose the next byte.
                                if ((slot and 0xFFL) < 128L) {
                                    // index is group * 8 + slot, e.g. group 2 and slot 3 give 19.
                                    val index = (i shl 3) + j
                                    val obj = map.keys[index]
                                    map.values[index]
                                    if ((obj as ContentScope) != contentScope) {
                                        // Removing during the scan does not disturb it, because
                                        // the loop reads its bytes from the local copy in slot,
                                        // not from the metadata array being written.
                                        map.size -= 1

                                        val attempt = map.metadata
                                        val n = map.capacity
                                        val group = index shr 3
                                        // sh is the bit offset of the slot inside its group, e.g.
                                        // index 19 gives group 2 and sh 24.
                                        val sh = (index and 7) shl 3
                                        // marks the slot as deleted, also in the cloned group
                                        attempt[group] =
                                            (attempt[group] and (0xFFL shl sh).inv()) or (254L shl sh)
                                        attempt[(((index - 7) and n) + (n and 7)) shr 3] =
                                            attempt[group]
                                        // The key reference is cleared so the removed object is no
                                        // longer held by the map.
                                        map.keys[index] = null
                                    }
                                }
                                slot = slot shr 8
                            }
                            // Only the lastIndex group has an offset other than 8, so the method
                            // returns after processing it.
                            if (offset != 8) return
                        }
                        // This exit is reached at lastIndex when that group was skipped for having
                        // no full slot.
                        if (i == lastIndex)
                            return
                        i++
                    }
                }
            }
            10 -> {
                val downstream = firstArg as FlowCollector2
                val r1 = value as LoadResult
                // The incoming result is mapped through a ResultMapper that wraps the thirdArg
                // function before anything else uses it.
                val r2 = r1.transform(ResultMapper(thirdArg as (Any?) -> Any?, r1, 8))
                val viewModel = secondArg as PaywallViewModel
                val handler = viewModel.handler
                val position = viewModel.position
                // A side task is launched on the handler's scope, with the task type chosen by the
                // mapped result's class; an unmatched class returns after Unreachable.noMatch()
                // without emitting anything.
                ResultUtils.launch(
                    handler.scope,
                    handler.context,
                    null,
                    when (r2) {
                        is ResultSuccess2 -> ScopedTask(r2, handler, null, 21)
                        is ErrorHandler3 -> ResultTask(r2, handler, position, null, 16)
                        is ResultSuccess -> ResultTask(
                            r2,
                            handler,
                            position,
                            null,
                            17
                        )
                        else -> {
                            Unreachable.noMatch()
                            return
                        }
                    },
                    2
                )
                val list = r2.items() as List<Any?>?
                var out: LoadResult = r2
                // A result that is not ResultSuccess2 but still carries a non-empty item list is
                // emitted as ResultSuccess of those items; a ResultSuccess2, or a null or empty
                // list, passes through unchanged.
                if (r2 !is ResultSuccess2) {
                    if (list != null && !list.isEmpty()) {
                        out = ResultSuccess(list)
                    }
                }
                downstream.emit(out)
            }
            11 -> {
                val event = value as UiEvent
                val target = firstArg as LifecycleHolder
                val currentState = target.lifecycle.currentState
                // Events that arrive while the lifecycle is below RESUMED are dropped, not queued.
                if (currentState >= LifecycleState.RESUMED) {
                    // SimpleEvent is matched by equality and calls the no-argument callback, while
                    // a PayloadEvent passes its payload to the one-argument callback.
                    if (event == SimpleEvent) {
                        val f0 = secondArg as () -> Any?
                        f0()
                    } else if (event is PayloadEvent) {
                        val f1 = thirdArg as (Any?) -> Any?
                        f1(event.payload)
                    } else {
                        Unreachable.noMatch()
                    }
                }
            }
            12 -> {
                val holder = firstArg as AsyncResult
                val downstream = secondArg as FlowCollector2
                val from = value as ConnectionStatus
                val mapTo =
                    when (from.ordinal) {
                        0 -> {
                            holder.value = ConnectionState.connected
                            ConnectionState.connected
                        }
                        8 -> {
                            val params = thirdArg as ConnectParams2
                            params.tracker.trackFlag(params.tag, "connect_vpn_auth_fail", true)
                            ConnectionState.connecting
                        }
                        5, 6 -> {
                            // a drop after a connection was made is reported as an error
                            if (holder.value == ConnectionState.connected) {
                                ConnectionState.error
                            } else {
                                ConnectionState.disconnected
                            }
                        }
                        1 -> {
                            ConnectionState.error
                        }
                        else -> {
                            ConnectionState.connecting
                        }
                    }
                downstream.emit(mapTo)
            }
            13 -> {
                val duration = value as Long?
                val durationView = firstArg as View
                // A null duration hides the view; otherwise the view is shown and its text is set
                // from a resource string formatted with the elapsed time.
                if (duration == null) {
                    durationView.visibility = View.GONE
                } else {
                    durationView.visibility = View.VISIBLE
                    val textView = secondArg as TextView
                    val fragment = thirdArg as RecomendedAppsFragment
                    val currentTimeString =
                        fragment.requireContext().getString(
                            2132018479,
                            CollectionUtils.formatElapsedTime(duration)
                        )
                    textView.text = currentTimeString
                }
            }
            else -> {
                // Fallback for every other index: with the two-argument constructor, firstArg is
                // the context, secondArg its token and thirdArg the ContextEmitBlock that wraps
                // downstream.
                Bytes.emitInContext(
                    firstArg as CollectorContext,
                    value,
                    secondArg,
                    thirdArg as ContextEmitBlock
                )
            }
        }
    }

    /**
     * Stores the arguments without checking them against caseIndex; a mismatch shows up only as a
     * cast failure in emit.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        caseIndex: Byte
    ) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Same as the primary constructor, but it takes the AsyncResult holder in second position and
     * types it, for branches that read a holder from firstArg.
     */
    constructor(
        secondArg: Any?,
        firstArg: AsyncResult,
        thirdArg: Any?,
        caseIndex: Byte
    ) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
        this.firstArg = firstArg
        this.thirdArg = thirdArg
    }

}
