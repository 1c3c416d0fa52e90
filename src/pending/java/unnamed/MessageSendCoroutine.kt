/*
 * Three separate suspend routines: submitMessage rate-limits, stores an outgoing message and
 * records its id and time; counterFlow re-emits a range at expiry; incrementStartCounter bumps a
 * stored start counter and derives an enabled flag.
 */
package unnamed

import com.lordavex.support.api.MessageRepository.RateLimitedException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class MessageSendCoroutine(
    private val repository: FeedbackChatRepository,
    private val text: String,
) {

    /** Stores [text] as a new outgoing message and remembers its id and send time. */
    suspend fun submitMessage(): ChatSendResponse {
        // The check runs before any write, so a rejected send stores nothing.
        if (!repository.shortInterval.allow("send")) throw RateLimitedException()
        val count = repository.latestMessageTimestamp()

        // If latestMessageTimestamp returns 41, the entry and last_message_inner_id both get 42.
        val next = count + 1L
        val now = System.currentTimeMillis()

        val entry = MessageEntry(next, now, "", text, "me", true)
        val database = repository.database
        DbRunner.perform(database.db, false, true, DaoTask(database, entry, 15))

        repository.preferences.putLong(next, "last_message_inner_id")
        // The clock is read again here, so this date can trail the entry's time slightly.
        repository.preferences.putLong(System.currentTimeMillis(), "last_message_date")

        return ChatSendResponse()
    }

    /** Emits [range], and once more when its end time has passed if that lies in the future. */
    suspend fun counterFlow(collector: FlowCollector<TimeRange?>, range: TimeRange?) {
        collector.emit(range)
        range ?: return
        val end = range.expiresAt
        // An end at or before now yields only the first emission.
        if (end <= System.currentTimeMillis()) return
        // With end 5000 and now 3000, this waits 2000 ms.
        delay(end - System.currentTimeMillis())
        collector.emit(range)
    }

    suspend fun incrementStartCounter(viewModel: BillingCounterViewModel) {
        val store = viewModel.counterStore
        try {
            val status = viewModel.statusFlow.first()

            val previous = store.getLong(0L, "app_start_counter").first()
            store.putLong(previous + 1L, "app_start_counter")

            delay(150L)
            // True only when launchCount equals the counter value from before this increment.
            viewModel.enabledFlow.value = status.launchCount == previous
        } catch (e: Throwable) {
            viewModel.errorReporter.report("event_code_25007", e)
        }
        // Runs after success and after a reported failure alike.
        viewModel.refreshState()
    }
}
