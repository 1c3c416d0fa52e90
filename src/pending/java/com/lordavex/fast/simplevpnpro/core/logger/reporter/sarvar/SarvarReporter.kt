/*
 * Buffers log events in a local cache and uploads them in batches. log builds a LogEvent from user
 * info on the IO dispatcher and saves it. A save that fails is put in the hot buffer's fail
 * buffer, which one background loop retries every drainBufferInterval. A second loop checks every
 * sendInterval whether the cache is due, sends one snapshot of it, and deletes those events only
 * after a successful send. Both loops start when the object is constructed and run until the
 * injected scope is cancelled.
 */
package com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar

import android.os.Bundle
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.core.logger.model.LogEvent
import com.lordavex.fast.simplevpnpro.core.logger.model.LogEventsRepository
import com.lordavex.fast.simplevpnpro.core.logger.reporter.Reporter
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.SupervisorScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.first

private const val EMPTY_SERVER_IP = ""

/**
 * The intervals and cacheExpireTimeout are in milliseconds, since they feed delay and
 * currentTimeMillis arithmetic.
 */
class SarvarReporter internal constructor(
    private val logEventsRepository: LogEventsRepository,
    private val userInfoRepository: UserInfoRepository,
    private val hotBuffer: HotBuffer<LogEvent>,
    scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val cacheExpireTimeout: Long,
    private val cachedLogsThreshold: Int,
    private val sendInterval: Long,
    private val drainBufferInterval: Long,
) : Reporter {

    /**
     * Defaults: a 10-minute expiry, a threshold of 10 cached events, a send pass every 5 minutes
     * and a fail-buffer drain every 15 seconds.
     */
    constructor(
        logEventsRepository: LogEventsRepository,
        userInfoRepository: UserInfoRepository,
        hotBuffer: HotBuffer<LogEvent>,
        @SupervisorScope scope: CoroutineScope,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ) : this(
        logEventsRepository = logEventsRepository,
        userInfoRepository = userInfoRepository,
        hotBuffer = hotBuffer,
        scope = scope,
        ioDispatcher = ioDispatcher,
        cacheExpireTimeout = 10.minutesToMillis(),
        cachedLogsThreshold = 10,
        sendInterval = 5.minutesToMillis(),
        drainBufferInterval = 15.secondsToMillis()
    )

    private val supervisorScope: CoroutineScope

    init {
        // The empty handler swallows any exception that escapes a coroutine launched here, so it
        // is not rethrown. The coroutine that threw still ends; the loops catch their own errors
        // and keep running.
        supervisorScope = scope + CoroutineExceptionHandler { _, _ -> }
        // supervisorScope must be assigned before these calls, because both loops launch in it.
        sendAndClearLoop()
        saveBufferLoop()
    }

    /**
     * Sends at once when hasNoLogEventOlder returns false; otherwise it waits for the count
     * threshold. For example, at time T the defaults give a threshold of T - 600000 ms.
     */
    private suspend fun needToSendLogs(): Boolean {
        val timeThreshold = currentTimeMillis().minus(cacheExpireTimeout)
        val hasNoRecentLogs = logEventsRepository.hasNoLogEventOlder(timeThreshold)
        // With the defaults, if no event is older than now - 10 minutes, sending waits until at
        // least 10 events are cached.
        return if (hasNoRecentLogs) {
            logEventsRepository.cachedLogEventsCount() >= cachedLogsThreshold
        } else {
            true
        }
    }

    /**
     * A failed batch goes to the fail buffer for saveBufferLoop to retry. If it fails again, it
     * returns to the buffer by the same path.
     */
    private suspend fun safelySaveLogs(logEvents: List<LogEvent>) {
        try {
            logEventsRepository.saveLogEvents(logEvents)
        } catch (e: Exception) {
            hotBuffer.addToFailBuffer(logEvents)
        }
    }

    private suspend fun safelySaveLog(logEvent: LogEvent) {
        safelySaveLogs(listOf(logEvent))
    }

    private suspend fun saveBufferToCache() {
        if (hotBuffer.failBufferIsNotEmpty()) {
            // The pop takes the events out of the buffer, so each event sits either in the buffer
            // or in the batch being saved.
            val failLogs = hotBuffer.popFailBuffer()
            safelySaveLogs(failLogs)
        }
    }

    private suspend fun sendAndClearCachedLogs() {
        if (needToSendLogs()) {
            // first() takes one snapshot of the cache, and events cached after it wait for the
            // next pass.
            val logEvents = logEventsRepository.getLogEvents().first()
            // Only the sent list is deleted, and only on true. On false the events stay cached and
            // are sent again on a later pass.
            if (logEventsRepository.sendLogEvents(logEvents)) {
                logEventsRepository.deleteLogEvents(logEvents)
            }
        }
    }

    // creates a log event and saves it to the cache
    override fun log(event: String, bundle: Bundle?) {
        // log returns at once. The event's time is read when the coroutine runs, not when log is
        // called.
        supervisorScope.launch(ioDispatcher) {
            val logEvent = createLogEvent(event, bundle)
            safelySaveLog(logEvent)
        }
    }

    private suspend fun createLogEvent(event: String, bundle: Bundle?): LogEvent {
        val appPackage = userInfoRepository.getApplicationId()
        val time = currentTimeMillis()
        val clientAddress = userInfoRepository.getUserId()
        val appVersion = userInfoRepository.getAppVersion()
        val appVersionCode = userInfoRepository.getVersionCode()
        return LogEvent(
            eventName = event,
            appPackage = appPackage,
            serverIP = EMPTY_SERVER_IP,
            time = time,
            clientAddress = clientAddress,
            appVersion = appVersion,
            appVersionCode = appVersionCode,
            bundle = bundle
        )
    }

    private fun saveBufferLoop() {
        supervisorScope.launch(ioDispatcher) {
            while (true) {
                try {
                    saveBufferToCache()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // retried on the next pass
                }
                // The delay comes after each pass, so the first drain runs as soon as the object
                // is constructed.
                delay(drainBufferInterval)
            }

        }
    }

    private fun sendAndClearLoop() {
        supervisorScope.launch(ioDispatcher) {
            while (true) {
                try {
                    sendAndClearCachedLogs()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // retried on the next pass
                }
                // Each wait starts when the previous pass finishes, so the time a send takes adds
                // to the spacing between sends.
                delay(sendInterval)
            }
        }
    }

}
