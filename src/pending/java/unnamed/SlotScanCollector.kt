/*
 * Walks a hash table's metadata as a sequence generator, yielding one element per full slot and
 * suspending after each. Each metadata Long covers a group of eight control bytes, and a byte
 * below 128 marks a full slot whose index is group*8 plus the byte's position. invokeSuspend picks
 * the target and the metadata on the first pass. On each resume it asks nextSlot to continue from
 * the cursor that storePosition saved in fields. Mode 0 builds a SlotEntry from the key and value
 * arrays, and the other modes read the element straight from the chosen array.
 */
package unnamed

// 0x8080808080808080: the high bit of every control byte in a group.
private const val FULL_GROUP = -0x7f7f7f7f7f7f7f80L

/**
 * Sequence body yielding the full slots of a hash table: entries (mode 0), keys (mode 1),
 * set elements (mode 2) or values (mode 3).
 */
class SlotScanCollector(
    source: Any?,
    completion: CoroutineContinuation?,
    mode: Byte,
) : SequenceLambdaBase(2, completion), TwoArgFunction {
    /**
     * target, metadata and lastIndex are fixed on the first pass and reloaded on every resume.
     */
    @JvmField
    var target: Any? = null

    @JvmField
    var metadata: LongArray? = null

    @JvmField
    var lastIndex = 0

    /**
     * groupIndex, slot, bitCount and bitIndex form the cursor. They hold the current group, its
     * word shifted so the current byte is lowest, the number of bytes to check in that group, and
     * the current byte position.
     */
    @JvmField
    var groupIndex = 0

    @JvmField
    var bitCount = 0

    @JvmField
    var bitIndex = 0

    @JvmField
    var slot = 0L

    @JvmField
    var started = false

    /**
     * The SequenceBuilder handed to create, used to yield each element.
     */
    @JvmField
    var scope: Any? = null

    @JvmField
    val mode: Byte = mode

    @JvmField
    val source: Any? = source

    /**
     * The source is cast to the view type the mode needs, so a mismatched source fails here with
     * ClassCastException. The builder argument becomes the new task's scope.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val source = this.source
        return when (mode.toInt()) {
            0 -> {
                val task = SlotScanCollector(source as MapView, completion, 0)
                task.scope = value
                task
            }

            1 -> {
                val task = SlotScanCollector(source as MapView, completion, 1)
                task.scope = value
                task
            }

            2 -> {
                val task = SlotScanCollector(source as SetView, completion, 2)
                task.scope = value
                task
            }

            else -> {
                val task = SlotScanCollector(source as ValuesView, completion, 3)
                task.scope = value
                task
            }
        }
    }

    override fun invoke(builder: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val sequenceBuilder = builder as SequenceBuilder?
        val continuation = completion as CoroutineContinuation
        return when (mode.toInt()) {
            0 -> (create(sequenceBuilder, continuation) as SlotScanCollector).invokeSuspend(unit)
            1 -> (create(sequenceBuilder, continuation) as SlotScanCollector).invokeSuspend(unit)
            2 -> (create(sequenceBuilder, continuation) as SlotScanCollector).invokeSuspend(unit)
            else -> (create(sequenceBuilder, continuation) as SlotScanCollector).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val done = UnitValue.INSTANCE
        val source = this.source
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val started = this.started
        val builder: SequenceBuilder?
        val target: Any?
        val words: LongArray?
        val last: Int
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            target = this.target
            words = metadata
            last = lastIndex
            builder = scope as SequenceBuilder?
            ResultChecks.throwOnFailure(result)
            // On resume, the search continues after the slot yielded last. A false result ends the
            // sequence.
            if (!nextSlot(words, last, true)) {
                return done
            }
        } else {
            ResultChecks.throwOnFailure(result)
            builder = scope as SequenceBuilder?
            val table: LongArray
            when (mode.toInt()) {
                0 -> {
                    val view = source as MapView
                    target = view
                    table = view.map.metadata
                }

                1 -> {
                    val map = (source as MapView).map
                    target = map.keys
                    table = map.metadata
                }

                2 -> {
                    val set = (source as SetView).set
                    target = set.elements
                    table = set.metadata
                }

                else -> {
                    val map = (source as ValuesView).backing as ScatterTable
                    target = map.values
                    table = map.metadata
                }
            }
            words = table
            // The scan reads words 0 through size-2 and never the final word. For example, size 3
            // gives last 1, so groups 0 and 1 are scanned, covering slots 0 to 15. A table with
            // fewer than two words yields nothing.
            last = table.size - 2
            if (last < 0) {
                return done
            }
            if (!nextSlot(words, last, false)) {
                return done
            }
        }

        // For example, group 2 and byte 5 give index 2*8+5 = 21.
        val index = (groupIndex shl 3) + bitIndex
        val element: Any? = if (mode.toInt() == 0) {
            val map = (target as MapView).map
            SlotEntry(map.keys[index], map.values[index], 1)
        } else {
            (target as Array<*>)[index]
        }
        // The cursor and context are saved before yielding, so the next resume can restore them
        // after the suspension.
        this.scope = builder
        this.target = target
        this.metadata = words
        this.lastIndex = last
        this.started = true
        builder!!.yieldValue(this, element)
        return suspended
    }

    /**
     * Moves to the next full slot. With [resume] the search goes on after the slot found last,
     * else it starts at group 0. Returns false once no full slot is left.
     */
    private fun nextSlot(words: LongArray?, last: Int, resume: Boolean): Boolean {
        var group = 0
        var word = 0L
        var count: Int
        var bit: Int
        if (resume) {
            group = groupIndex
            word = slot
            count = bitCount
            bit = bitIndex
            while (true) {
                // This shifts past the byte yielded last. When the group runs out, the scan moves
                // on only if the group had all eight bytes to check and is not the last group.
                // Otherwise the search is over.
                word = word shr 8
                if (++bit >= count) {
                    if (count == 8 && group != last) {
                        group++
                        break
                    }
                    return false
                }
                // A control byte below 128, meaning its high bit is clear, marks a full slot.
                if ((word and 0xffL) < 128L) {
                    storePosition(group, word, count, bit)
                    return true
                }
            }
        }
        while (true) {
            word = words!![group]
            // The group is skipped only when every byte has its high bit set and its lowest bit
            // clear. Any byte failing that test sends the scan into the byte loop.
            if (((word.inv() shl 7) and word and FULL_GROUP) != FULL_GROUP) {
                // For group == last, group-last is 0 and its inverse is -1, whose sign bit gives
                // 1, so count is 7. For earlier groups the inverse is non-negative, so count stays
                // 8. The final byte of the last group is therefore never checked.
                count = 8 - ((group - last).inv() ushr 31)
                bit = 0
                while (bit < count) {
                    if ((word and 0xffL) < 128L) {
                        storePosition(group, word, count, bit)
                        return true
                    }
                    word = word shr 8
                    bit++
                }
                // count below 8 only happens in the last group, so no full slot remains.
                if (count != 8) {
                    return false
                }
            }
            if (group == last) {
                return false
            }
            group++
        }
    }

    /**
     * Stores the cursor in fields so it outlives the suspension at yieldValue.
     */
    private fun storePosition(group: Int, word: Long, count: Int, bit: Int) {
        groupIndex = group
        slot = word
        bitCount = count
        bitIndex = bit
    }
}
