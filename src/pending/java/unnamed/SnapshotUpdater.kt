package unnamed

internal class SnapshotUpdater(
    private val block: suspend (Any?) -> Any?,
    private val mode: Byte,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(p1: Any?): Any? {
        when (mode.toInt()) {
            // The block must return a Snapshot; the returned one is frozen, not the input.
            0 -> {
                // Runs the update and freezes the returned snapshot
                val snapshot = block(p1 as Snapshot) as Snapshot
                snapshot.state.frozen.set(true)
                return snapshot
            }
            1 -> {
                // Applies the block to a mutable copy of the given snapshot
                val copy = Snapshot(LinkedHashMap((p1 as Snapshot).toMap()), false)
                block(copy)
                return copy
            }
            2 -> {
                block(p1 as Scope)
                return Unit
            }
            else -> {
                block(p1 as Scope)
                return Unit
            }
        }
    }
}
