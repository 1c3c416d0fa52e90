/*
 * Counts analytics events per tag and event name in memory, periodically persists the counts as
 * JSON in ConfigStore and, once per send interval, reports the stored totals through LogService.
 * Both registerEvent and a timer loop call drainBufferIfNecessary. That method merges the stored
 * set into memory, writes everything back and clears memory. The send side waits for any running
 * drain, reads the stored set, clears it and sends one Bundle per tag. bufferMutex guards
 * eventBuffer, and drainMutex serializes drains.
 */
package com.lordavex.logger.impl

import android.os.Bundle
import android.util.Log
import app.config.ConfigStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.hoursToMillis
import com.lordavex.common.minutesToMillis
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class AnalyticsCollector(
    private val settingsRepository: ConfigStore,
    private val logService: LogService,
    @SupervisorScope private val scope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @CompletedJob completedJob: Job,
    private val gson: Gson,
    private val buildInfo: BuildInfo
) {
    /**
     * Reports exceptions thrown by coroutines launched in supervisorScope to logService under
     * SELF_TAG.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logService.logError(SELF_TAG, exception)
        }
    }

    private val supervisorScope = scope + defaultDispatcher + exceptionHandler

    /**
     * Equality covers only tag and event, so each pair appears at most once and its count grows in
     * place.
     */
    private val eventBuffer = mutableSetOf<EventCounter>()

    /**
     * Null when nothing is stored or the JSON fails to parse.
     */
    private val restoredBufferFlow = settingsRepository.getString(SELF_TAG, "").map { restoreBuffer(it) }
    private val lastSendTimeFlow = settingsRepository.getLong(EVENTS_SEND_TIME_KEY, 0)

    /**
     * Set at construction, so the first time-based drain comes EVENTS_SAVE_DELAY after the
     * collector is created.
     */
    private var lastBufferSaveTime = currentTimeMillis()

    // Emits once the last send is older than EVENTS_SEND_DELAY
    private val sendTriggerFlow =
        lastSendTimeFlow.map { prev -> prev + EVENTS_SEND_DELAY < currentTimeMillis() }
            .filter { it }.map { }

    /**
     * Starts completed so the first join returns at once; afterwards it holds the latest drain,
     * which the send path joins.
     */
    private var drainBufferJob = completedJob

    /**
     * Kotlin's Mutex is not reentrant, so code holding this lock must not call addToBuffer.
     */
    private val bufferMutex = Mutex()

    private val drainMutex = Mutex()

    fun registerEvent(tag: String, event: String) {
        supervisorScope.launch {
            val record = EventCounter(tag, event)
            drainBufferIfNecessary()
            addToBuffer(record)
        }
    }

    private suspend fun addToBuffer(newEvent: EventCounter) {
        bufferMutex.withLock {
            runCatching {
                // A repeat adds its count to the stored element; e.g. three registrations of the
                // same tag and event leave one element with count 3.
                when (val oldEvent = eventBuffer.find { it == newEvent }) {
                    null -> eventBuffer.add(newEvent)
                    else -> oldEvent + newEvent
                }
            }.onFailure {
                // If merging throws, the event is still recorded by adding it to the set.
                eventBuffer.add(newEvent)
            }
        }
    }

    private fun createBundleFromEventCounters(eventCounters: List<EventCounter>): Bundle {
        val bundle = Bundle()

        // Event names become Bundle keys; a single tag's counters have distinct event names, so no
        // key is overwritten.
        eventCounters.forEach {
            bundle.putLong(it.event, it.count)
        }

        return bundle
    }

    /**
     * Counts distinct tag/event pairs, not registrations; in release a drain is due once a 101st
     * pair exists.
     */
    private val MAX_BUFFER_SIZE =
        if (buildInfo.debug) 20
        else 100

    private val EVENTS_SEND_DELAY =
        if (buildInfo.debug) minutesToMillis(2)
        else hoursToMillis(24)

    private val EVENTS_SAVE_DELAY =
        if (buildInfo.debug) secondsToMillis(10)
        else minutesToMillis(10)

    init {
        supervisorScope.launch {
            // Checks for a time-based drain every EVENTS_SAVE_DELAY, even when no events arrive.
            while (isActive) {
                Log.d("AnalyticsCollector", "buffsize - " + eventBuffer.size)
                delay(EVENTS_SAVE_DELAY)
                drainBufferIfNecessary()
            }
        }

        supervisorScope.launch {
            // Must run before collecting: a stored send time of 0 makes 0 + EVENTS_SEND_DELAY
            // already past and would trigger an immediate send.
            initializeSendTimeIfNeeded()
            processSendTriggerFlow()
        }
    }

    private suspend fun drainBufferIfNecessary(): Unit = drainMutex.withLock {
        Log.d("drainBufferIfNecessary", "call")
        // Waits for an earlier drain, then launches this one and joins it, so drainBufferJob
        // refers to the latest drain.
        drainBufferJob.join()
        Log.d("drainBufferIfNecessary", " after drainBufferJob.join()")
        drainBufferJob = supervisorScope.launch {
            if (shouldDrainBuffer()) {
                Log.d("drainBufferIfNecessary", "shouldDrainBuffer")
                val restoredBuffer = restoredBufferFlow.first()
                Log.d("drainBufferIfNecessary", "restoredBuffer - $restoredBuffer")

                // Stored counts are merged in first because the write replaces the stored JSON;
                // this happens outside bufferMutex because addToBuffer takes that lock itself.
                restoredBuffer?.forEach {
                    addToBuffer(it)
                }

                bufferMutex.withLock {
                    Log.d("drainBufferIfNecessary", "eventBuffer - $eventBuffer")
                    runCatching {
                        eventBuffer.toJson().let { settingsRepository.set(SELF_TAG, it) }
                    }.onFailure {
                        Log.e("drainBufferIfNecessary", "onFailure", it)
                    }
                    // The buffer is cleared whether or not the write succeeded.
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

    private suspend fun initializeSendTimeIfNeeded() {
        Log.d("initializeSendTimeIfNeeded", "call")
        val prev = lastSendTimeFlow.first()
        Log.d("initializeSendTimeIfNeeded", "prev - $prev")
        if (prev == 0L) {
            Log.d("initializeSendTimeIfNeeded", "set(EVENTS_SEND_TIME_KEY")
            settingsRepository.set(EVENTS_SEND_TIME_KEY, currentTimeMillis())
        }
    }

    private fun shouldDrainBuffer(): Boolean {
        val bufferTooBig = eventBuffer.size > MAX_BUFFER_SIZE
        // E.g. in release, after a save at time T a drain is due once now exceeds T + 10 minutes.
        val lastSaveTooOld = (lastBufferSaveTime + EVENTS_SAVE_DELAY) < currentTimeMillis()
        return bufferTooBig || lastSaveTooOld
    }

    /**
     * Each send updates the send time, which then maps to false and is filtered out, so the next
     * trigger comes only after another EVENTS_SEND_DELAY.
     */
    private suspend fun processSendTriggerFlow() =
        sendTriggerFlow.collectLatest {
            drainBufferJob.join()
            // With nothing stored, nothing is sent and the send time stays unchanged.
            val restoredBuffer = restoredBufferFlow.first() ?: return@collectLatest
            // Keeps clearing the store and sending every tag together, so cancellation by
            // collectLatest cannot drop counts once the store is cleared.
            withContext(NonCancellable) {
                settingsRepository.set(SELF_TAG, "")
                restoredBuffer
                    .groupBy { it.tag }
                    .forEach { (tag, eventCounters) ->
                        processEventCounters(tag, eventCounters)
                    }
            }
        }

    private fun processEventCounters(tag: String, eventCounters: List<EventCounter>) {
        val bundle = createBundleFromEventCounters(eventCounters)
        Log.d("AnalyticsCol", "send - $bundle")
        logService.analyticLog(tag, bundle)
        settingsRepository.set(EVENTS_SEND_TIME_KEY, currentTimeMillis())
    }

    private fun restoreBuffer(bufferJsonString: String): Set<EventCounter>? {
        return runCatching {
            if (bufferJsonString.isNotEmpty()) bufferJsonString.toEventCounterSet() else null
        }.onFailure { logService.logError("${SELF_TAG}_restoreBuffer", it) }.getOrNull()
    }

    private fun Set<EventCounter>.toJson() = gson.toJson(this)

    private fun String.toEventCounterSet(): Set<EventCounter> {
        val type = object : TypeToken<Set<EventCounter>>() {}.type
        return gson.fromJson(this, type)
    }


    /**
     * count stays out of the constructor, equals and hashCode, so it can change while the element
     * sits in eventBuffer; Gson still writes and reads it as a field.
     */
    data class EventCounter(val tag: String, val event: String) {
        var count: Long = 1L
            private set

        override fun equals(other: Any?): Boolean {
            if (other !is EventCounter) return false
            return tag == other.tag && event == other.event
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + event.hashCode()
            return result
        }

        /**
         * Mutates this counter instead of returning a new one, and rejects a counter with a
         * different tag or event.
         */
        operator fun plus(other: EventCounter) {
            if (this != other) {
                throw EventMismatchException(this, other)
            }
            count += other.count
        }
    }

    /**
     * The mismatch details travel in the cause, not in this exception's own message.
     */
    class EventMismatchException(old: EventCounter, new: EventCounter) : Exception() {
        init {
            initCause(
                Exception(
                    "Attempt to merge different events. " +
                            "Old: tag - ${old.tag}, event - ${old.event}; " +
                            "New: tag - ${new.tag}, event - ${new.event}"
                )
            )
        }
    }

    companion object {
        /**
         * Serves both as a log tag and as the ConfigStore key for the buffer JSON.
         */
        private const val SELF_TAG = "AnalyticsCollector"
        private const val EVENTS_SEND_TIME_KEY = "AnalyticsCollector_sendTime"
    }
}
