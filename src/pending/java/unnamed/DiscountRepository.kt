/*
 * Keeps a DiscountState stored as one encoded string under a single preference key and mirrors it
 * in an observable holder exposed as state. Each mutator takes the mutex, calls loadSettings to
 * decode storage on first use, then hands the new state to saveState, which persists it before
 * publishing it. interval and capacity can only grow, resolveMode and addKey record server ids,
 * and refreshTimestamp sets the start time once.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DiscountRepository(
    private val configStore: PreferenceStore,
    private val json: Decoder,
    scope: CoroutineScope3
) {
    private val mutex = Mutex()

    private val _state = EmptyHolder.create(DiscountState())
    val state = Flows.readOnly(_state)

    /**
     * Reset only by a new instance: once true, loadSettings skips storage entirely. It is read and
     * written by callers holding the mutex, so the decode runs once.
     */
    private var discountLoaded: Boolean = false

    init {
        // This first load runs under the mutex. Later calls return early once it has loaded.
        scope.launch { mutex.withLock { loadSettings() } }
    }

    val collectorJob: Flow3<DiscountState> =
        FlowWrappers.wrap(FlowBuilder.transform(state) { value -> emit(value) })

    suspend fun setInterval(minutes: Int) {
        mutex.withLock {
            loadSettings()
            // maxOf keeps the larger value, so calling with 5 when 10 is stored saves 10 again;
            // the interval never shrinks.
            saveState(_state.value.let { it.copy(interval = maxOf(minutes, it.interval)) })
        }
    }

    suspend fun resolveMode(serverId: String): DiscountMode? = mutex.withLock {
        loadSettings()
        val current = _state.value
        // The mode is chosen before the id is added. In period mode the first call for a server
        // returns PERIOD and later calls return null without writing. Outside period mode every
        // call returns FIRST and saves.
        if (current.periodMode && current.serverIds.contains(serverId)) return null

        val mode = if (current.periodMode) DiscountMode.PERIOD else DiscountMode.FIRST
        val updated = current.copy(serverIds = current.serverIds + serverId)
        saveState(updated)
        mode
    }

    suspend fun addKey(serverId: String): Boolean {
        mutex.withLock {
            loadSettings()
            val current = _state.value
            val containsKey = current.keys.contains(serverId)

            // True only when the id was new and has been saved; a duplicate returns false and
            // writes nothing.
            return if (containsKey) {
                false
            } else {
                saveState(current.copy(keys = current.keys + serverId))
                true
            }
        }
    }

    suspend fun setCapacity(capacity: Int) {
        mutex.withLock {
            loadSettings()
            saveState(_state.value.let { it.copy(capacity = maxOf(capacity, it.capacity)) })
        }
    }

    suspend fun loadSettings() {
        if (discountLoaded) return

        val serialized = configStore.read(
            { "" },
            "period_discount_access"
        ).first()

        // stored data that cannot be parsed falls back to the defaults
        val discountedSettings =
            runCatching { json.decodeFromString(DiscountState.serializer(), serialized) }
                .getOrDefault(DiscountState())

        _state.value = discountedSettings
        discountLoaded = true
    }

    suspend fun refreshTimestamp() {
        mutex.withLock {
            loadSettings()
            _state.value.let { current ->
                if (current.startedAt == 0L) {
                    saveState(current.copy(startedAt = System.currentTimeMillis()))
                }
            }
        }
    }

    /**
     * Callers hold the mutex. Storage is written before _state changes, so if the write throws,
     * observers keep the previous value.
     */
    suspend fun saveState(state: DiscountState) {
        val serialized = json.encodeToString(DiscountState.serializer(), state)

        configStore.write(
            "period_discount_access",
            serialized
        )

        _state.value = state
    }
}
