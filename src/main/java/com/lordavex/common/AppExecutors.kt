/*
 * Holds three executors for disk work, network work and main-thread callbacks, handed out through
 * plain getters. The no-argument constructor builds one disk thread, a pool of four network
 * threads and a Handler-based main executor. It then tags the main and disk threads with their own
 * thread IDs for TrafficStats, as the network thread factory does for each thread it creates.
 */
package com.lordavex.common

import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors(
    private val diskIO: Executor,
    private val networkIO: Executor,
    private val mainThread: Executor
) {

    constructor() : this(
        Executors.newSingleThreadExecutor(),
        Executors.newFixedThreadPool(2 + 2) { runnable ->
            // Tag every network thread so its traffic is attributed in TrafficStats
            Thread {
                TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
                runnable.run()
            }
        },
        MainThreadExecutor()
    ) {
        mainThread.execute {
            TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
        }
        diskIO.execute {
            TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
        }
    }

    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    fun mainThread(): Executor = mainThread

    class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
