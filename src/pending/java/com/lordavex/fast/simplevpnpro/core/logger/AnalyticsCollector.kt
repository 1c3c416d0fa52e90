/*
 * Counts analytics events in memory by tag and event name, saves the counts as JSON in settings,
 * and sends them once a day. registerEvent merges each event into an in-memory set, and a
 * ten-minute loop merges that set with the saved JSON and writes it back. A separate collector
 * watches the stored send time. Once 24 hours have passed, it clears the saved JSON and sends one
 * Bundle per tag through logService. Two mutexes and the shared drainBufferJob make saves run one
 * at a time, and a send waits for any save in progress.
 */
package com.lordavex.fast.simplevpnpro.core.logger

import android.os.Bundle
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.hoursToMillis
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository
import com.lordavex.fast.simplevpnpro.utils.CompletedJob
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.utils.SupervisorScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import pa.x0_2

class AnalyticsCollector(
    private val settingsRepository: SettingRepository,
    private val logService: LogService,
    @SupervisorScope private val scope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @CompletedJob completedJob: Job,
    private val gson: Gson,
) {

    /**
     * Failures not caught inside coroutines launched from supervisorScope are logged through
     * logService instead of being thrown out of this class.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logService.logError(SELF_TAG, throwable = exception)
        }
    }
    private val supervisorScope = scope + defaultDispatcher + exceptionHandler
    private val eventBuffer = mutableSetOf<EventCounter>()
    /**
     * The saved buffer is read from settings under the SELF_TAG key. An empty string or JSON that
     * cannot be parsed becomes null.
     */
    private val restoredBufferFlow = settingsRepository.getString(key = SELF_TAG, default = "").map(::restoreBuffer)
    private val lastSendTimeFlow = settingsRepository.getLong(key = EVENTS_SEND_TIME_KEY, default = 0L)
    private var lastBufferSaveTime = currentTimeMillis()
    /**
     * Emits Unit only when the stored send time is more than 24 hours ago, so sending is checked
     * only when lastSendTimeFlow emits.
     */
    private val sendTriggerFlow = lastSendTimeFlow
        .map { it + EVENTS_SEND_DELAY < currentTimeMillis() }
        .filter { it }
        .map { }

    /**
     * Starts as an already completed job, so the first join in drainBufferIfNecessary returns at
     * once.
     */
    private var drainBufferJob: Job = completedJob
    private val bufferMutex = Mutex()
    private val drainMutex = Mutex()

    init {

        // Drains on a timer even when no events arrive, so a full buffer can still reach settings.
        supervisorScope.launch {
            while (isActive) {
                Log.d(SELF_TAG, "buffsize - ${eventBuffer.size}")
                delay(EVENTS_SAVE_DELAY)
                drainBufferIfNecessary()
            }
        }

        // Sets the send time before collecting, so a first install waits 24 hours instead of
        // sending right away against a stored 0.
        supervisorScope.launch {
            initializeSendTimeIfNeeded()
            processSendTriggerFlow()
        }
    }

    /**
     * The event is only queued on supervisorScope and the call returns at once. A save that is due
     * is done before the new event is added.
     */
    fun registerEvent(tag: String, event: String) {
        supervisorScope.launch {
            val newEvent = EventCounter(
                tag = tag,
                event = event,
            )
            drainBufferIfNecessary()
            addToBuffer(newEvent = newEvent)
        }
    }

    private suspend fun processSendTriggerFlow() {
        // Each send first waits for a running save, so the JSON it reads already holds those
        // counts.
        sendTriggerFlow.collectLatest {
            drainBufferJob.join()
            val restoredEventCounters = restoredBufferFlow.first() ?: return@collectLatest

            withContext(x0_2.b) {
                // The saved JSON is cleared before sending, so the same counts are not sent again
                // on a later trigger.
                settingsRepository.set(SELF_TAG, "")

                restoredEventCounters
                    .groupBy(EventCounter::tag)
                    .forEach { (tag, eventCounters) ->
                        processEventCounters(
                            tag = tag,
                            eventCounters = eventCounters,
                        )
                    }
            }
        }
    }

    /**
     * Parse errors are caught and logged here, so a bad JSON string yields null instead of
     * breaking restoredBufferFlow.
     */
    private fun restoreBuffer(bufferJsonString: String): Set<EventCounter>? = runCatching {
        if (bufferJsonString.isNotEmpty()) {
            bufferJsonString.toEventCounterSet()
        } else {
            null
        }
    }.onFailure { throwable ->
        logService.logError(tag = "${SELF_TAG}_restoreBuffer", throwable = throwable)
    }.getOrNull()

    private fun processEventCounters(tag: String, eventCounters: List<EventCounter>) {
        val bundle = createBundleFromEventCounters(eventCounters)
        Log.d("AnalyticsCol", "send - $bundle")
        logService.analyticLog(tag = tag, eventBundle = bundle)
        // The send time is written after each tag's Bundle, so the next 24-hour window starts
        // after the last tag sent.
        settingsRepository.set(EVENTS_SEND_TIME_KEY, currentTimeMillis())
    }

    private suspend fun addToBuffer(newEvent: EventCounter) {
        bufferMutex.withLock {
            runCatching {
                // Equality ignores count, so this finds the counter with the same tag and event
                // whatever its count.
                val existingEventCounter = eventBuffer.firstOrNull { it == newEvent }

                if (existingEventCounter == null) {
                    eventBuffer.add(newEvent)
                } else {
                    // Adds newEvent's count into the existing counter in place. For example, a
                    // stored count of 3 plus a new event of count 1 leaves 4.
                    existingEventCounter + newEvent
                }
            }.onFailure {
                eventBuffer.add(newEvent)
            }
        }
    }

    private fun createBundleFromEventCounters(
        eventCounters: List<EventCounter>,
    ): Bundle {
        val bundle = Bundle()
        // Within one tag group every event name is distinct, so each putLong writes its own key.
        eventCounters.forEach {
            bundle.putLong(it.event, it.count)
        }
        return bundle
    }

    private suspend fun drainBufferIfNecessary() {
        Log.d("drainBufferIfNecessary", "call")
        // drainMutex lets only one caller at a time replace drainBufferJob, so two saves never run
        // at once.
        drainMutex.withLock {
        drainBufferJob.join()
        Log.d("drainBufferIfNecessary", " after drainBufferJob.join()")
        drainBufferJob = supervisorScope.launch {
            if (shouldDrainBuffer()) {
                Log.d("drainBufferIfNecessary", "shouldDrainBuffer")
                // The saved counts are merged into memory before writing, so the JSON written back
                // holds both the old and the new counts.
                val restoredBuffer = restoredBufferFlow.first()
                Log.d("drainBufferIfNecessary", "restoredBuffer - $restoredBuffer")
                restoredBuffer
                    ?.forEach { addToBuffer(it) }
                Log.d("drainBufferIfNecessary", "eventBuffer - $eventBuffer")
                // The write and the clear share bufferMutex with addToBuffer, so no event added
                // during the write is lost by the clear.
                bufferMutex.withLock {
                runCatching { settingsRepository.set(SELF_TAG, eventBuffer.toJson()) }.onFailure {
                    Log.e("drainBufferIfNecessary", "onFailure", it)}
                eventBuffer.clear()
                }


                Log.d("drainBufferIfNecessary", " eventBuffer.clear()")
                lastBufferSaveTime = currentTimeMillis()

            }
        }
        Log.d("drainBufferIfNecessary", " sec  drainBufferJob.join() bef")
        drainBufferJob.join()
        Log.d("drainBufferIfNecessary", "DONE")
        }

    }

    private suspend fun initializeSendTimeIfNeeded() {
        Log.d("initializeSendTimeIfNeeded", "call")
        val prevSendTime = lastSendTimeFlow.first()
        Log.d("initializeSendTimeIfNeeded", "prev - $prevSendTime")
        if (prevSendTime == 0L) {
            Log.d("initializeSendTimeIfNeeded", "set(EVENTS_SEND_TIME_KEY")
            settingsRepository
                .set(
                    key = EVENTS_SEND_TIME_KEY,
                    value = currentTimeMillis(),
                )
        }
    }

    /**
     * A save is due when the buffer holds more than 100 counters, or when the last save was over
     * 10 minutes ago. For example, a save at time T is due again at T + 10 min + 1 ms.
     */
    private fun shouldDrainBuffer() =
        eventBuffer.size > MAX_BUFFER_SIZE || lastBufferSaveTime + EVENTS_SAVE_DELAY < currentTimeMillis()

    private fun Set<EventCounter>.toJson(): String {
        return gson.toJson(this)
    }

    private fun String.toEventCounterSet(): Set<EventCounter> {
        val type = object : TypeToken<Set<EventCounter>>() {}.type
        return gson.fromJson(this, type)
    }

    /**
     * Equality and hashCode use only tag and event, so a set keeps one counter per pair. The count
     * is changed only through plus.
     */
    data class EventCounter(
        val tag: String,
        val event: String,
    ) {
        var count: Long = 1
            private set

        override fun equals(other: Any?): Boolean {
            if (other !is EventCounter) return false
            return tag == other.tag && event == other.event
        }

        /**
         * plus returns nothing; it changes this counter's count and throws if the tag or event
         * differs.
         */
        @Throws(EventMismatchException::class)
        operator fun plus(other: EventCounter) {
            if (this == other) {
                count += other.count
            } else {
                throw EventMismatchException(this, other)
            }
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + event.hashCode()
            return result
        }
    }

    /**
     * The exception carries no message of its own; the text describing both events is held in its
     * cause.
     */
    class EventMismatchException(old: EventCounter, new: EventCounter) : Exception() {
        init {
            val message =
                "Attempt to merge different events. Old: tag - ${old.tag}, event - ${old.event}; New: tag - ${new.tag}, event - ${new.event}"
            initCause(Exception(message))
        }
    }

    companion object {
        private val EVENTS_SEND_DELAY = hoursToMillis(24)
        private val EVENTS_SAVE_DELAY = minutesToMillis(10)
        /**
         * The send time is stored under "AnalyticsCollector_sendTime", beside the buffer JSON kept
         * under SELF_TAG itself.
         */
        private const val EVENTS_SEND_TIME_KEY = "${SELF_TAG}_sendTime"
        private const val SELF_TAG = "AnalyticsCollector"
        private const val MAX_BUFFER_SIZE = 100
    }
}
