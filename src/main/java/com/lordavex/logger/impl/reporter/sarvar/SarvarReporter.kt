/*
 * Records app events in a local store, then uploads and deletes them in batches, all on the IO
 * dispatcher. log builds a LogEvent from the app info repository and saves it, and a failed save
 * parks the events in the hot buffer's fail buffer. One loop retries the fail buffer every 15
 * seconds. Another uploads stored events on an interval set by build type and screen lock state.
 * Each step catches its own errors and writes them to Android's log only in debug builds or when
 * enableLogR is true.
 */
package com.lordavex.logger.impl.reporter.sarvar

import android.os.Bundle
import android.util.Log
import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.ScreenLockedInfo
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.logger.impl.LoggerFeaturesRepository
import com.lordavex.logger.impl.model.LogEvent
import com.lordavex.logger.impl.model.LogEventsRepositoryImp
import com.lordavex.logger.impl.reporter.Reporter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class SarvarReporter(
    private val logEventsRepository: LogEventsRepositoryImp,
    private val userInfoRepository: AppInfoRepository,
    private val hotBuffer: HotBuffer<LogEvent>,
    @SupervisorScope scope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val screenInfo: ScreenLockedInfo,
    featuresRepo: LoggerFeaturesRepository?,
    val buildInfo: BuildInfo,
) : Reporter {

    /**
     * Without a features repository this is a flow fixed at false, so error logging then depends
     * only on buildInfo.debug.
     */
    val enableLogR = featuresRepo?.enableLogRFlow ?: MutableStateFlow(false)

    /**
     * The added handler receives exceptions that escape coroutines launched here and logs them
     * under the same debug rule.
     */
    private val supervisorScope: CoroutineScope =
        scope + SarvarReporterExceptionHandler(this)

    companion object {
        private const val TAG = "SReporter"
        private val SEND_INTERVAL_IF_SCREEN_ACTIVE = 5.minutes
        private val SEND_INTERVAL_IF_SCREEN_LOCKED = 15.minutes
        private val DRAIN_BUFFER_INTERVAL = 15.seconds
    }

    /**
     * Both loops start at construction and use enableLogR and supervisorScope, so this block must
     * stay below those property declarations.
     */
    init {
        sendAndClearLoop()
        saveBufferLoop()
    }

    /**
     * Returns at once. A failed save goes to the fail buffer, but anything else thrown here, such
     * as from createLogEvent, is only logged and the event is lost.
     */
    override fun log(event: String, bundle: Bundle?) {
        supervisorScope.launch(ioDispatcher) {
            val logEvent = createLogEvent(event, bundle)
            try {
                safelySaveLog(logEvent)
            } catch (e: Throwable) {
                if (buildInfo.debug || enableLogR.value) {
                    Log.e(TAG, "safelySaveLog", e)
                }
            }
        }
    }

    private suspend fun createLogEvent(event: String, bundle: Bundle?): LogEvent {
        return LogEvent(
            name = event,
            applicationId = userInfoRepository.getApplicationId(),
            description = "",
            time = currentTimeMillis(),
            userId = userInfoRepository.getUserId(),
            appVersion = userInfoRepository.getAppVersion(),
            versionCode = userInfoRepository.getVersionCode(),
            additionalData = bundle,
        )
    }

    private fun getSendInterval(): Duration {
        return when {
            // Debug builds always use 30 seconds, whatever the screen state.
            buildInfo.debug -> 30.seconds
            screenInfo.isScreenCurrentlyLocked() -> SEND_INTERVAL_IF_SCREEN_LOCKED
            else -> SEND_INTERVAL_IF_SCREEN_ACTIVE
        }
    }

    private suspend fun safelySaveLog(logEvent: LogEvent) {
        safelySaveLogs(listOf(logEvent))
    }

    private suspend fun safelySaveLogs(logEvents: List<LogEvent>) {
        try {
            logEventsRepository.saveLogEvents(logEvents)
        } catch (e: Exception) {
            // Events that could not be stored are kept for saveBufferLoop to retry; only Exception
            // is caught, so other Throwables reach the caller.
            hotBuffer.addToFailBuffer(logEvents)
            if (buildInfo.debug || enableLogR.value) {
                Log.e(TAG, "safelySaveLogs", e)
            }
        }
    }

    private fun saveBufferLoop() {
        supervisorScope.launch(ioDispatcher) {
            while (isActive) {
                try {
                    saveBufferToCache()
                } catch (e: Throwable) {
                    if (buildInfo.debug || enableLogR.value) {
                        Log.e(TAG, "saveBufferLoop", e)
                    }
                }
                delay(DRAIN_BUFFER_INTERVAL)
            }
        }
    }

    private suspend fun saveBufferToCache() {
        if (!hotBuffer.failBufferIsNotEmpty()) {
            return
        } else {
            // If these popped events fail to save again, safelySaveLogs puts them back, so they
            // are retried every 15 seconds.
            val logs = hotBuffer.popFailBuffer()
            safelySaveLogs(logs)
        }
    }

    // Sends stored events batch by batch and deletes each batch once it was sent.
    private suspend fun sendAndClearCachedLogs(batchSize: Int = 500) {
        withContext(ioDispatcher) {
            if (!isActive) {
                return@withContext
            }
            var batch = logEventsRepository.getBatch(batchSize)
            if (batch.isEmpty()) {
                return@withContext
            }
            // Stops at the first failed send and leaves that batch stored for the next cycle; for
            // example, 1200 stored events at size 500 go out as 500, 500 and 200, then the empty
            // batch ends the loop.
            var sendSuccess = logEventsRepository.sendLogEvents(batch)
            while (sendSuccess) {
                logEventsRepository.deleteByIds(batch.map(LogEvent::idInBase))
                delay(100)
                if (!isActive) {
                    return@withContext
                }
                batch = logEventsRepository.getBatch(batchSize)
                if (batch.isEmpty()) {
                    return@withContext
                }
                sendSuccess = logEventsRepository.sendLogEvents(batch)
            }
        }
    }

    private fun sendAndClearLoop() {
        supervisorScope.launch(ioDispatcher) {
            while (isActive) {
                try {
                    sendAndClearCachedLogs()
                } catch (e: Throwable) {
                    if (buildInfo.debug || enableLogR.value) {
                        Log.e(TAG, "sendAndClearLoop", e)
                    }
                }
                // Recomputed on each pass, so a change in lock state applies to the next wait.
                delay(getSendInterval())
            }
        }
    }
}
