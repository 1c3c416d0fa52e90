/*
 * Runs a suspending attempt repeatedly, recording each success or caught exception as a result,
 * and stops early once the rule's stop condition is met, pausing between tries.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class RepeatedAttemptsRunner(
    private val attempts: Int,
    private val delayMs: Long,
    private val attempt: suspend (AttemptScope) -> Any?,
    private val attemptFlag: Boolean,
    private val rule: SequenceRule,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): MutableList<Result2> {
        // Attempts below 1 still run once.
        val iterations = if (attempts < 1) 1 else attempts
        val results = mutableListOf<Result2>()
        for (index in 1..iterations) {
            val result: Result2 = try {
                Success(attempt(AttemptScope(attemptFlag)))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of being recorded as a
                // failed attempt.
                throw e
            } catch (e: Exception) {
                Failure(null, e)
            }
            results.add(result)
            val outcome: RuleOutcome? = result.value() as RuleOutcome?
            if (rule.mustMatchAll) {
                // In match-all mode the first missing or unpassed outcome ends the run, so with 5
                // attempts, a pass followed by a fail returns two results.
                if (outcome == null || !outcome.isPassed) return results
            } else {
                // Otherwise the first passed outcome ends the run.
                if (outcome != null && outcome.isPassed) return results
            }
            // No delay follows the last attempt.
            if (delayMs > 0 && index < iterations) delay(delayMs)
        }
        return results
    }
}
