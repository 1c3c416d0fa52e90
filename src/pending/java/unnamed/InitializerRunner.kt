/*
 * Applies an UpdateRequest to the value in holder while dataStore is locked, writes through
 * updater only values that changed, and refuses any call once state reports initialization
 * complete.
 */
package unnamed

class InitializerRunner(
    val dataStore: UpdateLock,
    val state: InitState,
    val holder: AsyncResult,
    val updater: DataStoreMigration,
) {
    suspend fun updateData(transform: UpdateRequest): Any? {
        dataStore.lock()

        try {
            if (state.completed) {
                error("InitializerApi.updateData should not be called after initialization is complete.")
            }

            val currentState = holder.value
            val updated = transform(currentState)

            // Only write and store the value when the transform changed it.
            if (updated != holder.value) {
                updater.write(updated, false)
                holder.value = updated
            }
            return holder.value
        } finally {
            // Unlocking in finally releases the lock even when the completion check or the
            // transform throws.
            dataStore.unlock(null)
        }
    }
}
