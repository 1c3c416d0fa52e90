/*
 * Merges several reasons for disabling ads into one `areAdsDisabled` flow, where ads stay off
 * while any source still asks for it. Coroutines started in `init` watch premium status, the
 * stored app-unlock state and, in test builds only, a boolean setting. Each of them reports
 * through `updateAdsDisableStatus` with its own source id. A mutex guards the shared set of
 * requesting sources. The app-unlock path also times the end of the ad-free period and raises
 * `shouldPrepareRewardedAd` before it ends.
 */
package com.lordavex.fast.simplevpnpro.services.adscontroller

import android.os.Bundle
import app.config.ConfigStore
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.cancelAndJoinIfActive
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.minutesToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.appunlock.manager.AppLive
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Determines if Ads is visible or not
 * by collecting saved states from different states
 * and show in case all of them agreed to show it
 * otherwise -> no ads
 * */
class AdsDisableController(
    @SupervisorScope coroutineScope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    settingRepository: ConfigStore,
    premiumRepo: PremiumStatusRepository,
    private val logService: LogService,
    private val buildInfo: BuildInfo,
) {
    /**
     * Ids of the sources currently asking to disable ads. It is read and changed only inside
     * `mutex`.
     */
    private val sourcesRequestingDisable = mutableSetOf<String>()

    /**
     * The stored string is parsed into an `AppLive`, and consecutive equal values are dropped so
     * they don't restart the unlock timers.
     */
    private val appLiveFlow = settingRepository.getString("APP_LIVE", "").map { AppLive.fromJsonString(it) }.distinctUntilChanged()
    private val isPremiumActiveFlow = premiumRepo.isPremiumActive
    private val mutex = Mutex()

    private val _areAdsDisabled = MutableStateFlow(value = false)
    val areAdsDisabled: StateFlow<Boolean> = _areAdsDisabled.asStateFlow()

    /**
     * Becomes true 15 minutes before the app-unlock ad-free period ends,
     * so that a rewarded ad can be prepared in advance.
     */
    private val _shouldPrepareRewardedAd = MutableStateFlow(false)
    val shouldPrepareRewardedAd: StateFlow<Boolean> = _shouldPrepareRewardedAd.asStateFlow()

    init {
        // The `isTestEnv` source is registered only in test environments, so other builds never
        // add it.
        if (buildInfo.isTestEnv) {
            coroutineScope.launch(ioDispatcher) {
                settingRepository
                    .getBoolean("d_ads_inntest", false)
                    .collect { isOff -> updateAdsDisableStatus("isTestEnv", isOff) }
            }
        }

        coroutineScope.launch(ioDispatcher) {
            disableByPremiumActiveJob()
        }

        coroutineScope.launch(ioDispatcher) {
            disableByAppUnlockJob()
        }
    }

    private suspend fun disableByAppUnlockJob() {
        var job: Job? = null

        appLiveFlow.collect {
            job?.cancelAndJoinIfActive()
            job = coroutineScope {
                launch {
                    val appLive = it
                    val hideAdsTimeMillis = it?.expire

                    // A missing expiry or an inactive unlock removes the `appUnlock` request
                    // instead of scheduling timers.
                    if (hideAdsTimeMillis == null || !appLive.isUnlockActive())
                        return@launch updateAdsDisableStatus("appUnlock", false)

                    // Milliseconds until expiry, with a floor of 10. For example, an expiry 30
                    // minutes ahead gives 1,800,000, and an expiry already past gives 10, so the
                    // release still happens almost at once.
                    val timeToHideDelay = (hideAdsTimeMillis - currentTimeMillis()).coerceAtLeast(10L)
                    // The flag is reset before a new ad-free period starts, so a value left from
                    // an earlier period is cleared.
                    _shouldPrepareRewardedAd.value = false
                    updateAdsDisableStatus("appUnlock", true)

                    launch {
                        // With 30 minutes left the delay is 15 minutes. With 15 minutes or less
                        // left it drops to the 10 ms floor, so the flag is set almost immediately.
                        kotlinx.coroutines.delay((timeToHideDelay-15.minutesToMillis()).coerceAtLeast(10L))
                        _shouldPrepareRewardedAd.value = true
                    }

                    kotlinx.coroutines.delay(timeToHideDelay)
                    updateAdsDisableStatus("appUnlock", false)
                }
            }
        }
    }

    private suspend fun disableByPremiumActiveJob() {
        isPremiumActiveFlow.collect{ isPremium ->
            updateAdsDisableStatus("premiumActive", isPremium)
        }
    }

    /**
     * True only when the value is non-null and both of its own checks pass.
     */
    private fun AppLive?.isUnlockActive(): Boolean =
        (this != null) && isNotExpired() && hasPropertyActivatedTime()


    /**
     * Adds or removes [sourceId] from the sources requesting ads to be disabled.
     * Ads stay disabled while at least one source requests it.
     * */
    suspend fun updateAdsDisableStatus(sourceId: String, shouldDisable: Boolean) {
        mutex.withLock {
            // A copy taken before the change, so it can be compared afterwards. Adding an id twice
            // or removing an absent one leaves the sets equal.
            val prevState = sourcesRequestingDisable
                .toSet()

            if (shouldDisable) sourcesRequestingDisable.add(sourceId)
            else sourcesRequestingDisable.remove(sourceId)

            val adsDisableStatus = sourcesRequestingDisable
                .isNotEmpty()

            // Analytics fire only when the set of sources actually changed.
            if (prevState != sourcesRequestingDisable) {
                if (adsDisableStatus) {
                    // The payload lists every current reason, joined by `joinToString` with ", ".
                    val params = Bundle().also {
                        it.putString(
                            "ads_disabled_and_reasons",
                            "${sourcesRequestingDisable.joinToString()}"
                        )
                    }

                    logService.analyticLog(
                        tag = "AdsDisableController",
                        event = "ads_enabled_status",
                        payload = params
                    )
                } else {
                    logService.analyticLog(
                        tag = "AdsDisableController",
                        event = "ads_enabled_status",
                        payload = "ads_enabled"
                    )
                }
            }

            // The state is assigned on every call, but inside the lock, so concurrent updates are
            // published in the same order they were applied.
            _areAdsDisabled.value = adsDisableStatus
        }
    }

}
