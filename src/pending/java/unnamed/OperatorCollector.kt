/*
 * Turns each incoming value into a derived value, or drops it, according to the numeric kind fixed
 * at construction. Each branch casts the value to the type it expects without checking, so pairing
 * a kind with the wrong upstream type throws ClassCastException. Some branches copy record fields
 * into LongPair or Quadruple in a set order, some reduce states or lists to booleans, and some
 * forward the value unchanged only if it passes a filter. Each forwarded value is awaited on
 * downstream before emit returns.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps or filters each value and forwards the result to [downstream].
 * The transformation applied is picked by [kind].
 *
 * @property downstream The next collector in the chain.
 * @property kind Selects the transformation applied in [emit].
 */
class OperatorCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Byte
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Read on every emit and used only by kinds 6, 11, 17 and 22.
        val connectedState = ConnectionState.connected

        when (kind.toInt()) {
            0 -> {
                // Negative millisecond values are clamped to zero.
                val rawLong = (value as Number).toLong()
                // For example, -5 becomes a zero duration and 1500 becomes 1.5 seconds.
                val duration = (if (rawLong >= 0L) rawLong else 0L).toDuration(DurationUnit.MILLISECONDS)
                downstream.emit(duration)
            }

            // A zero duration gives false; only strictly positive durations give true.
            1 -> downstream.emit((value as Duration) > Duration.ZERO)
            2 -> downstream.emit((value as List<SubscriptionFlag>).contains(SubscriptionFlag.SUBSCRIPTION))
            3 -> downstream.emit((value as List<*>).isNotEmpty())
            // An empty list, or one holding only NONE flags, gives false.
            4 -> downstream.emit((value as List<SubscriptionFlag>).any { it != SubscriptionFlag.NONE })
            5 -> {
                val b = value as RecordValues
                downstream.emit(LongPair(b.first, b.second))
            }
            6 -> downstream.emit((value as ConnectionState) == connectedState)

            7 -> {
                val b = value as RecordValues
                // The first two fields swap places, so a record with first 1 and second 2 yields a
                // Quadruple that starts 2, 1.
                downstream.emit(Quadruple(b.second, b.first, b.fifth, b.sixth))
            }
            8 -> {
                val q = value as Quadruple
                // Kinds 8, 9 and 10 do the same thing: they swap the Quadruple's first and second
                // values into a LongPair.
                downstream.emit(LongPair(q.second, q.first))
            }
            9 -> {
                val q = value as Quadruple
                downstream.emit(LongPair(q.second, q.first))
            }
            10 -> {
                val q = value as Quadruple
                downstream.emit(LongPair(q.second, q.first))
            }

            11 -> downstream.emit((value as ConnectionState) == connectedState)
            // Zero or negative first values give false.
            12 -> downstream.emit((value as Quadruple).first > 0L)
            13 -> {
                // Only false is forwarded; a true value ends the call with nothing sent
                // downstream.
                if (!(value as Boolean)) downstream.emit(value)
            }
            14 -> downstream.emit((value as MarkedAbstractLinkedList).value)
            15 -> {
                if (!(value as Boolean)) downstream.emit(value)
            }
            16 -> downstream.emit((value as MarkedAbstractLinkedList).value)

            17 -> downstream.emit((value as ConnectionState) == connectedState)
            18 -> downstream.emit((value as TimestampType).asString())
            19 -> {
                val w = value as SummaryValues
                // Puts fifth before fourth, the reverse of the order that kind 20 uses.
                downstream.emit(LongPair(w.fifth, w.fourth))
            }
            20 -> {
                val w = value as SummaryValues
                downstream.emit(Quadruple(w.fourth, w.fifth, w.first, w.second))
            }
            21 -> {
                val w = value as SummaryValues
                downstream.emit(LongPair(w.fifth, w.fourth))
            }

            22 -> downstream.emit((value as ConnectionState) == connectedState)
            23 -> {
                // Loading states are dropped, and every other state is forwarded unchanged, as in
                // kinds 25 and 26 and the default branch.
                if ((value as LoadState<*>) !is Loading<*>) {
                    downstream.emit(value)
                }
            }
            24 -> {
                val state = value as LoadState<*>
                // Gives true only when data equals Boolean true, so null or false gives false.
                val isTrue = state.data == true
                downstream.emit(isTrue)
            }
            25 -> {
                if ((value as LoadState<*>) !is Loading<*>) {
                    downstream.emit(value)
                }
            }
            26 -> {
                if ((value as LoadState<*>) !is Loading<*>) {
                    downstream.emit(value)
                }
            }
            // True only for a loaded, non-empty collection.
            27 -> {
                val state = value as LoadState<*>
                val isNonEmpty = state is Success<*> && (state.data as Collection<*>).isNotEmpty()
                downstream.emit(isNonEmpty)
            }

            // Keeps the state kind but replaces the collection with whether it is non-empty.
            28 -> {
                val state = value as LoadState<*>
                // Loading and Failure are rebuilt with false as their data, keeping the error; any
                // other state is cast to Success, and its data must be a Collection.
                val transformedValue = when (state) {
                    is Loading<*> -> Loading(false, null)
                    is Failure<*> -> Failure(false, state.error)
                    else -> Success(((state as Success<*>).data as Collection<*>).isNotEmpty())
                }
                downstream.emit(transformedValue)
            }

            else -> {
                // Also covers any kind outside 0 to 28, including negative byte values.
                if ((value as LoadState<*>) !is Loading<*>) {
                    downstream.emit(value)
                }
            }
        }
    }
}
