package unnamed

import kotlinx.coroutines.CoroutineScope

// Variants 0 and 1 run the block directly; every other variant must run inside a transaction.
internal suspend inline fun <T> CoroutineScope.runScopedBlock(
    v: Byte,
    block: suspend () -> T
): T? {
    // Without a transaction the block is skipped and null returned, not an exception.
    if (v != 0.toByte() && v != 1.toByte() && coroutineContext[TransactionElement] == null) {
        ErrorLog.logError("Expected a TransactionElement in the CoroutineContext but none was found.")
        return null
    }
    return block()
}
