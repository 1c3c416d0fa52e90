package unnamed

@JvmInline
internal value class TableEntryFlow(val sourceTable: EntryTable) {
    // Yields every occupied entry, storing its slot index in the cursor before each yield
    suspend fun SequenceScope<Any?>.collectInto(cursor: EntryCursor) {
        val controlWords = sourceTable.data.controlWords
        val lastWordIndex = controlWords.size - 2
        // With fewer than two control words there is nothing to scan, so no entry is yielded.
        if (lastWordIndex < 0) return
        for (wordIdx in 0..lastWordIndex) {
            var bits = controlWords[wordIdx]
            // Skip words in which all eight slots are empty or deleted
            if (((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                // This is 1 only when wordIdx equals lastWordIndex, so the final word scans seven
                // slots instead of eight.
                val isLastWord = (wordIdx - lastWordIndex).inv() ushr 31
                val slotCount = 8 - isLastWord
                for (byteIndex in 0 until slotCount) {
                    val b = bits and 0xFF
                    // A byte below 128 has its high bit clear and marks an occupied slot, e.g.
                    // word 2, byte 3 gives slot 19.
                    if (b < 128) {
                        val absIndex = (wordIdx shl 3) + byteIndex
                        cursor.current = absIndex
                        yield(sourceTable.data.entries[absIndex])
                    }
                    bits = bits shr 8
                }
                if (slotCount != 8) return
            }
        }
    }
}
