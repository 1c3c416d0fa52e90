/*
 * Submits feedback for the first raw entry and then runs an UpdateRequest on the IO dispatcher,
 * looping until one path finishes. A missing push token waits a flat five seconds, a client-error
 * HTTP code ends the loop through MultiStepSuspendLambda, and any other failure backs off
 * exponentially.
 */
package unnamed

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** 指数退避重试：如果读不到 Token，就静默 5 秒后重试 */
internal class RefreshWithBackoffCoroutine(
    private val repository: FeedbackChatRepository
) {
    suspend fun refresh( entries: List<RawEntry>) {
        // Only the first entry is handled, and an empty list returns at once.
        val entry = entries.firstOrNull() ?: return

        var backoffAttempt = 0

        while (true) {
            try {
                // Date takes milliseconds, so the formatted date is one minute before the entry's
                // timestamp; it and the hash are recomputed on every pass.
                val date = repository.dateFormat.format(Date(entry.timestamp - 60_000))

                val hash = (repository.source as AppInfoProvider).fetchHash()
                val token = repository.fetchPushToken()

                // This wait does not advance backoffAttempt, so token polling never grows the
                // later error delays.
                if (token == null) {
                    delay(5000L)
                    continue
                }

                val feedbackResult = repository.submitFeedback(token)

                // 提交成功后执行更新。
                withContext(Dispatchers.IO) {
                    UpdateRequest(
                        repository,
                        feedbackResult,
                        entry,
                        date,
                        hash,
                        token
                    )()
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()

                // 状态码落在 clientErrorRange 内时不再重试，直接推进。
                if ((e as? HttpException)?.code() in FeedbackChatRepository.clientErrorRange) {
                    withContext(Dispatchers.IO) {
                        MultiStepSuspendLambda(
                            repository,
                            entry,
                            null
                        )()
                    }
                    return
                }

                // The shift index stops at 6, so delays run 5s, 10s, 20s, 40s, 80s and 160s, then
                // 320s clipped to 300s for every later failure.
                val delayMs = minOf(
                    5000L shl minOf(backoffAttempt++, 6),
                    300_000L
                )
                delay(delayMs)
            }
        }
    }
}
