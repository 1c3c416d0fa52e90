/*
 * Runs Room work on a fixed pool of three threads and, when a task throws, sends the recent query
 * trail from RoomQuerySpy and the exception to Crashlytics before rethrowing it.
 */
package com.lordavex.common.room

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LoggingExecutor(private val fb: FirebaseCrashlytics) : Executor {

    private val delegate: ExecutorService = Executors.newFixedThreadPool(3)

    override fun execute(command: Runnable) {
        delegate.execute {
            executeWithLogging(command)
        }
    }

    private fun executeWithLogging(runnable: Runnable) {
        try {
            runnable.run()
        } catch (t: Throwable) {
            // Flushing also clears every thread's query buffer.
            RoomQuerySpy.flushToCrashlytics(fb, takeLast = 6)
            fb.log("RoomQuery_Exception: ${t::class.java.simpleName}: ${t.message}")
            fb.recordException(t)
            throw t
        }
    }

}
