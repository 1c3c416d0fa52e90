/*
 * Runs Room transactions one at a time on a single thread named arch_tx_1. When a task throws, it
 * pushes the recent query trail from RoomQuerySpy and the exception to Crashlytics, then rethrows.
 */
package com.lordavex.common.room

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class TransactionExecutor(
    private val fb: FirebaseCrashlytics
) : Executor {

    /**
     * With a single thread, transactions run strictly in submission order.
     */
    private val delegate: ExecutorService =
        Executors.newSingleThreadExecutor(TransactionThreadFactory())

    override fun execute(command: Runnable) {
        delegate.execute {
            executeWithLogging(command)
        }
    }

    private fun executeWithLogging(runnable: Runnable) {
        try {
            runnable.run()
        } catch (t: Throwable) {
            // The query trail is flushed first, so its log line comes before the recorded
            // exception.
            RoomQuerySpy.flushToCrashlytics(fb, takeLast = 6)
            fb.log("Room TX exception: ${t::class.java.simpleName}: ${t.message}")
            fb.recordException(t)
            throw t
        }
    }

    private class TransactionThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "arch_tx_1")
        }
    }
}
