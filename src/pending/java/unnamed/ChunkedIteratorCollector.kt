/*
 * Runs as a suspendable producer. invokeSuspend walks the source iterator, fills a list and hands
 * it to the scope's b method, then returns COROUTINE_SUSPENDED so the caller can resume it. Before
 * each hand-off it writes buffer, iterator, windowSize, gap and state, and the resumed call reads
 * them back to continue where it stopped. create binds a new instance to the given scope value and
 * invoke starts it, so invoke has to run before any resume. States 3 and 4 go to resumeRingBuffer,
 * which keeps items in a growable circular array rather than a plain list.
 */
package unnamed

import java.util.ArrayList
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Yields the items of the source in lists of 20, the last list possibly shorter.
class ChunkedIteratorCollector(
    val source: Iterator<*>,
    completion: Continuation<Any?>?
) : sr8(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the list or ring handed out last; set to null when the final batch goes out.
     */
    var buffer: Any? = null
    var iterator: Iterator<*>? = null
    var windowSize = 0
    var gap = 0
    /**
     * Resume point: 0 for a fresh run, 1 after a full batch, 2 and 5 after the last batch, 3 and 4
     * inside resumeRingBuffer. Any other value fails.
     */
    var state: Byte = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val collector = ChunkedIteratorCollector(source, completion)
        collector.scope = value
        return collector
    }

    /**
     * Each invoke builds a new instance through create, so a started collector is never started a
     * second time.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<Any?>) as ChunkedIteratorCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var idx: Int
        val batch: ArrayList<Any?>
        val iter: Iterator<*>
        val size: Int
        val nextSkip: Int
        when (state.toInt()) {
            0 -> {
                m7g.D(result)
                // A new list is made for each batch, so the list already passed to scope.b is not
                // filled again.
                batch = ArrayList(20)
                iter = source
                idx = 0
                nextSkip = 0
                size = 20
            }
            1 -> {
                idx = gap
                size = windowSize
                iter = iterator as Iterator<*>
                m7g.D(result)
                batch = ArrayList(20)
                nextSkip = idx
            }
            2, 5 -> {
                m7g.D(result)
                return Unit
            }
            3, 4 -> return resumeRingBuffer(result)
            else -> {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val scope = this.scope as p99
        while (iter.hasNext()) {
            val item = iter.next()
            if (idx > 0) {
                idx -= 1
                continue
            }
            batch.add(item)
            // At 20 items the progress is saved and the batch is delivered. For example, 45 items
            // give two batches of 20 here and then a batch of 5 from the tail check below.
            if (batch.size == 20) {
                this.scope = scope
                buffer = batch
                iterator = iter
                windowSize = size
                gap = nextSkip
                state = 1
                scope.b(this, batch)
                return COROUTINE_SUSPENDED
            }
        }
        // The tail batch clears scope, buffer and iterator because nothing follows it, and state 2
        // makes the next resume return Unit. An empty source, or an item count that is a multiple
        // of 20, skips this and returns Unit at once.
        if (batch.isNotEmpty()) {
            this.scope = null
            buffer = null
            iterator = null
            windowSize = size
            gap = nextSkip
            state = 2
            scope.b(this, batch)
            return COROUTINE_SUSPENDED
        }
        return Unit
    }

    // Resumes the ring-buffer windows (states 3 and 4).
    private fun resumeRingBuffer(result: Any?): Any? {
        val scope = this.scope as p99
        val savedGap = gap
        val savedSize = windowSize
        var ring = buffer as iv8
        if (state.toInt() == 3) {
            val iter = iterator as Iterator<*>
            m7g.D(result)
            ring.d()
            while (true) {
                val capacity = ring.e
                val slots = ring.d
                if (!iter.hasNext()) {
                    break
                }
                val item = iter.next()
                if (ring.size == capacity) {
                    ErrorLog.fail("ring buffer is full")
                    return null
                }
                val start = ring.f
                // The slot index wraps around: with capacity 16, start 10 and size 8, the item
                // goes to slot 2.
                slots[(ring.size + start) % capacity] = item
                ring.g = ring.size + 1
                if (ring.size == capacity) {
                    if (ring.size < 20) {
                        // Capacity grows by about half plus one and is capped at 20. For example,
                        // 10 becomes 16, and 16 would become 25 but is clipped to 20.
                        var newCapacity = capacity + (capacity shr 1) + 1
                        if (newCapacity > 20) {
                            newCapacity = 20
                        }
                        // When start is 0 the slots are already in order from index 0, so a plain
                        // copy is enough; otherwise ring.toArray fills the larger array.
                        val copy = if (ring.f == 0) Arrays.copyOf(slots, newCapacity) else ring.toArray(arrayOfNulls<Any?>(newCapacity))
                        ring = iv8(ring.size, copy)
                        continue
                    }
                    // A full ring is delivered as an ArrayList copy, so the caller holds its own
                    // list while the ring stays in use.
                    val window = ArrayList<Any?>(ring)
                    this.scope = scope
                    buffer = ring
                    iterator = iter
                    windowSize = savedSize
                    gap = savedGap
                    state = 3
                    scope.b(this, window)
                    return COROUTINE_SUSPENDED
                }
            }
        } else {
            m7g.D(result)
            ring.d()
        }
        if (ring.size > 20) {
            val window = ArrayList<Any?>(ring)
            this.scope = scope
            buffer = ring
            iterator = null
            windowSize = savedSize
            gap = savedGap
            state = 4
            scope.b(this, window)
            return COROUTINE_SUSPENDED
        }
        if (!ring.isEmpty()) {
            this.scope = null
            buffer = null
            iterator = null
            windowSize = savedSize
            gap = savedGap
            state = 5
            scope.b(this, ring)
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
