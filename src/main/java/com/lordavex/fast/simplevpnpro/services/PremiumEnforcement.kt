/*
 * Runs a countdown that starts when a start time is saved in settings and ends after a delay from
 * the paywalls config. The delay is given in minutes, raised to at least 30 minutes, and each new
 * value is written back to settings. endTime adds the delay to the stored start time.
 * remainTimeIfStarted then counts down once a minute while premium has not been purchased.
 * startFeature and stopFeature pull one delay value before they write the start time, so that the
 * current delay gets persisted.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.common.minutesToMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import app.config.ConfigStore
import kotlin.time.Duration.Companion.minutes

class PremiumEnforcement(
    configRepo: PaywallsConfigRepository,
    private val settingsRepo: ConfigStore,
    premiumStatusRepository: PremiumStatusRepository,
    @SupervisorScope private val supervisorScope: CoroutineScope,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher
    private val defaultDispatcher: CoroutineDispatcher,
    logService: LogService,
) {

    private val tag = getClassNameTag()

    private val mutex = Mutex()

    /**
     * Holds the last delay written to settings, guarded by mutex, so that a repeated value skips
     * the write.
     */
    private var currentPersistedDelayTime: Long? = null

    private val featureStartedTime =
        settingsRepo.getLong("premium_enforcement_start_time", 0).distinctUntilChanged()

    /**
     * Example: a configured delay of 10 minutes gives 600000 ms, which is raised to 1800000.
     * Replay of 1 gives late collectors the latest value, and sharing stops 5 seconds after the
     * last subscriber leaves.
     */
    private val blockDelayMillis =
        configRepo.config
            .map { minutesToMillis(it.premiumEnforcementDelayMinutes).coerceAtLeast(MIN_PREMIUM_ENFORCEMENT_DELAY) }
            .distinctUntilChanged()
            .onEach { persistEnforcementDelayTime(it) }
            .shareIn(
                supervisorScope + ioDispatcher,
                SharingStarted.WhileSubscribed(5_000),
                1,
            )

    /**
     * Null while the stored start time is 0 (not started). Otherwise, a start of 1000 with a delay
     * of 1800000 gives 1801000.
     */
    val endTime: Flow<Long?> =
        combine(featureStartedTime, blockDelayMillis) { startTime, delay ->
            startTime.takeIf { it > 0 }?.plus(delay)
        }
    /**
     * flatMapLatest restarts the countdown whenever premium status or end time changes. A
     * purchase, or no start time, emits a single null.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val remainTimeIfStarted: SharedFlow<Long?> =
        combine(
            premiumStatusRepository.hasPurchasedPremium,
            endTime,
        ) { hasPurchasedPremium, endTime ->
            Pair(hasPurchasedPremium, endTime)
        }.flatMapLatest { (hasPurchasedPremium, endTime) ->
                      if (!hasPurchasedPremium && endTime != null) {
                          flow<Long?> {
                              // Starts at 1 so the loop runs at least once. With 90 s left it
                              // emits 90000, then 30000, then 0, and after one more delay the flow
                              // ends.
                              var remainingTime = 1L
                              while (remainingTime > 0) {
                                  remainingTime = endTime - currentTimeMillis()
                                  emit(remainingTime.coerceAtLeast(0))
                                  delay(1.minutes)
                              }
                          }
                      } else {
                          flowOf(null)
                      }
                  }
                  .distinctUntilChanged()
                  .onEach {
                      // distinctUntilChanged keeps consecutive zeros from logging the expiry more
                      // than once.
                      if (it != null && it <= 0) {
                          logService.analyticLog(tag, "premium_enforcement_expired")
                      }
                  }
                  .shareIn(
                      supervisorScope + defaultDispatcher,
                      SharingStarted.WhileSubscribed(5_000),
                      1,
                  )

    /**
     * Collecting one value runs the onEach above, which schedules persisting the current delay.
     */
    private suspend fun ensurePersistBlockDelay() {
        blockDelayMillis.first()
    }

    private fun persistEnforcementDelayTime(newDelayTime: Long) {
        // The write is launched rather than awaited, so it can finish after the caller has
        // resumed. The mutex serializes concurrent writes.
        supervisorScope.launch(defaultDispatcher) {
            mutex.withLock {
                if (currentPersistedDelayTime == newDelayTime) return@withLock
                currentPersistedDelayTime = newDelayTime
                settingsRepo.set("premium_enforcement_delay_time", newDelayTime)
            }
        }
    }

    /**
     * Returns null when the feature has not started, and true once the current time is past the
     * end time.
     */
    suspend fun endTimeReached(): Boolean? {
        val endtime = endTime.first() ?: return null
        return endtime < currentTimeMillis()
    }

    suspend fun startFeature(startTime: Long) = withContext(defaultDispatcher) {
        ensurePersistBlockDelay()
        settingsRepo.set("premium_enforcement_start_time", startTime)
    }

    suspend fun startFeatureIfNotStarted(startTime: Long) {
        // Starts the feature only when the stored start time is 0, so an existing start is kept.
        // The read and the write are not done under one lock.
        featureStartedTime.first().takeIf { it == 0L }?.let { startFeature(startTime) }
    }

    suspend fun stopFeature() = withContext(defaultDispatcher) {
        ensurePersistBlockDelay()
        // Storing 0 makes endTime emit null, which turns remainTimeIfStarted to null.
        settingsRepo.set("premium_enforcement_start_time", 0L)
    }

    companion object {
        private val MIN_PREMIUM_ENFORCEMENT_DELAY = minutesToMillis(30)
    }
}
