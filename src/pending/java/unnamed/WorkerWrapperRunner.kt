/*
 * Runs a worker wrapper's execution inside the wrapper's job and maps a stop, a cancellation or
 * any other error to an outcome. It then hands that outcome to a task that runs in a database
 * transaction.
 */
package unnamed

import androidx.work.impl.WorkerStoppedException
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class WorkerWrapperRunner(private val wrapper: WorkerWrapper) {

    suspend fun runDirect(): WorkerOutcome = wrapper.execute()

    suspend fun runScoped(): Any {
        val outcome: WorkerOutcome = try {
            withContext(wrapper.job) { runDirect() }
        } catch (e: WorkerStoppedException) {
            StoppedOutcome(e.c)
        } catch (e: CancellationException) {
            FailedOutcome()
        } catch (e: Throwable) {
            Logger3.get().error(WorkerWrapperTag.TAG, "Unexpected error in WorkerWrapper", e)
            FailedOutcome()
        }
        return wrapper.database.runInTransaction(TransactionTask(outcome, wrapper, 6))
    }
}
