/*
 * Answers whether the current time is past a fixed expiry time. The main constructor shares the
 * holder's flow as state, builds a throttled, mapped stream from that state and launches a check
 * task in the scope. isExpired asks a second check task first.
 */
package unnamed

import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull

class TrialExpirationChecker {
    val state: Any
    val level: Byte
    val stream: Any
    val expiryMillis: Long

    suspend fun isExpired(): Boolean {
        // With level at 100 the task gets 100 ms. A timeout or a null answer falls back to
        // comparing the clock with expiryMillis.
        val f: Boolean? = withTimeoutOrNull(level.toLong(), TrialCheckTask(this, 2)) as Boolean?
        return f ?: (System.currentTimeMillis() > expiryMillis)
    }

    constructor(dispatcher: CoroutineDispatcher, holder: TrialStateHolder, scope: CoroutineScope) {
        val source = holder.flow
        // Sharing stops 5 s after the last subscriber leaves, and the initial value is null.
        this.state = TrialStateFlow(source, this, 1).stateIn(scope + dispatcher, SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE), null)
        // Expiry is a fixed base date plus two days.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = 1795699615368L
        calendar.add(Calendar.DAY_OF_MONTH, 2)
        this.expiryMillis = calendar.timeInMillis
        this.level = 100
        val throttled = ThrottleFlow(this.state as Flow<*>, 10)
        this.stream = MappedFlow(ThrottleSource(throttled, 0), 14)
        // state must already be set here, because the launched task receives this.
        scope.launch(block = TrialCheckTask(this, 1))
    }

    /**
     * This constructor sets the fields directly and launches nothing.
     */
    constructor(
        stateParam: String,
        levelParam: Int,
        streamParam: String,
        expiryMillisParam: Long
    ) {
        this.expiryMillis = expiryMillisParam
        this.state = stateParam
        this.stream = streamParam
        this.level = levelParam.toByte()
    }
}
