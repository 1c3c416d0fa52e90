/*
 * Decides whether the app is unlocked and offers two ways to unlock it. isAppUnlockedFlow combines
 * premium status, the configured launch threshold, the stored launch counter and a stored APP_LIVE
 * record. While that flow reports locked, the init block keeps preloading a rewarded ad.
 * unlockByRewardAd shows the ad and, on success, setUnlockFromNow writes a new APP_LIVE record
 * with an expiry, which appLiveFlow picks up and feeds back into isAppUnlockedFlow. offerFlow
 * picks the subscription offer to pass to unlockBySubscription, and every finished reward attempt
 * flags the lock as temporarily disabled for two minutes.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.manager

import android.app.Activity
import com.lordavex.common.and
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.common.hoursToMillis
import com.lordavex.common.isRussia
import com.lordavex.common.minutesToMillis
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfig
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfigRepository
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import app.config.ConfigStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

@ActivityScope
class AppUnlockManager(
  private val settingsRepo: ConfigStore,
  private val purchaseManager: PurchaseManager,
  unlockConfigRepo: UnlockConfigRepository,
  private val adsService: AdsService,
  premiumRepo: PremiumStatusRepository,
  @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
  @param:SupervisorScope private val supervisorScope: CoroutineScope,
  private val logService: LogService,
  private val userFlow: UserFlowSaver,
) {

  private val tag = getClassNameTag()
  private val isPremiumEnabledFlow: Flow<Boolean> = premiumRepo.isPremiumActive
  /**
   * Launch counter from settings, 1 when unset, narrowed to Int for the threshold comparison in
   * isAppUnlockedFlow.
   */
  private val countStartedFlow: Flow<Int> = settingsRepo.getLong("app_start_counter", 1L).map { it.toInt() }
  private val unlockConfigFlow: Flow<UnlockConfig> = unlockConfigRepo.unlockConfig
  /**
   * flatMapLatest cancels a pending delayed emission whenever a new APP_LIVE string is stored. For
   * example, a record expiring six hours from now emits at once and again after six hours, unless
   * replaced first.
   */
  private val appLiveFlow: Flow<AppLive?> = settingsRepo.getString("APP_LIVE", "").flatMapLatest { appLiveDataRaw ->
    flow {
      val appLive = AppLive.fromJsonString(appLiveDataRaw)
      emit(appLive)
      // Emit again once the unlock expires so that observers re-evaluate it
      if (appLive != null && appLive.isNotExpired()) {
        delay(appLive.expire - currentTimeMillis())
        emit(appLive)
      }
    }
  }
  private val _isRewardAdDownloadFailed = MutableStateFlow(false)
  /**
   * Non-positive configured hours fall back to the default of 6 hours in
   * getSafetyUnlockDurationMillis.
   */
  val unlockDurationMillisFlow: Flow<Long> =
    unlockConfigFlow.map { safetyValue ->
      getSafetyUnlockDurationMillis(safetyValue.appUnlockDurationHours)
    }.flowOn(ioDispatcher)

  /**
   * Re-queries offers whenever the offer tag, the started value or the ever-subscribed flag
   * changes. flatMapLatest drops the previous offer query.
   */
  val offerFlow: Flow<Resourcer<SubscriptionOffer>> = combine(
    unlockConfigFlow,
    userFlow.startedFlow.distinctUntilChanged(),
    premiumRepo.hasEverSubscribed
  ) { data, c, skipTrials ->
    (data.offerTag to c).and(skipTrials)
  }.flatMapLatest { data ->
    purchaseManager.getSubscriptionOffers(data.first, data.second)
      .map { resourcer ->
        val updSkipTrialsCriteria = isRussia() && data.third
        when (resourcer) {
          is Resourcer.Success -> {
            val resourcerData = resourcer.asSuccess().data
            resourcerData
              .firstOrNull { updSkipTrialsCriteria.not() || it.hasTrial().not() }
              ?.let {
                Resourcer.Success(it)
              } ?: Resourcer.Error(Exception(), null)
          }

          is Resourcer.Loading -> {
            Resourcer.Loading()
          }

          is Resourcer.Error -> {
            Resourcer.Error(resourcer.asError().error)
          }
        }
      }
  }.flowOn(ioDispatcher)

  /**
   * Unlocked if premium is active, the threshold is 0, the threshold is at least the launch count
   * (count coerced to at least 1), or an APP_LIVE unlock is active. With threshold 3, launch 3 is
   * unlocked and launch 4 is locked unless another condition holds. distinctUntilChanged restarts
   * the init collector only on real changes.
   */
  val isAppUnlockedFlow: Flow<Boolean> = combine(
    isPremiumEnabledFlow,
    unlockConfigFlow,
    countStartedFlow,
    appLiveFlow.map { isUnlockActive(it) }
  ) { isSubscriptionEnabled, settings, countStarted, isAppUnlocked ->
    isSubscriptionEnabled ||
        settings.lockAfterLaunchThreshold == 0 ||
        settings.lockAfterLaunchThreshold >= countStarted.coerceAtLeast(1) ||
        isAppUnlocked
  }.distinctUntilChanged()
  private val _isTemporaryDisabledAppLock = MutableStateFlow(false)
  val isTemporaryDisabledAppLock: StateFlow<Boolean> = _isTemporaryDisabledAppLock.asStateFlow()
  val isRewardAdDownloadFailed: StateFlow<Boolean> = _isRewardAdDownloadFailed.asStateFlow()

  init {
    supervisorScope.launch(
      ioDispatcher +
          CoroutineExceptionHandler { _, throwable ->
            logService.logError(tag, throwable)
          },
    ) {
      // collectLatest cancels the retry loop as soon as the state switches to unlocked.
      isAppUnlockedFlow.collectLatest { isAppUnlocked ->
        if (isAppUnlocked) {
          return@collectLatest
        }

        // Keep preloading the rewarded ad until it succeeds while the app is locked
        while (isActive) {
          // A failed load sets the failure flag and retries after 4 seconds. A success clears the
          // flag and stops retrying until the next locked emission.
          val flag = adsService.initRewardedAd()
          _isRewardAdDownloadFailed.value = flag.not()
          if (flag) {
            break
          }
          delay(4.secondsToMillis())
        }
      }
    }
  }

  /**
   * Emits Loading, then exactly one result. Each call builds a new shared flow, and replay 1 lets
   * a late collector still receive the final result.
   */
  private fun createUnlockByRewardAdFlow(
    activity: Activity,
  ): Flow<Resourcer<Boolean>> = flow {
    emit(Resourcer.Loading())
    val result = try {
      // A throwing load is treated like a not-ready ad. Failures in showing go to the outer catch.
      val flag = try {
        adsService.initRewardedAd(INIT_REWARDED_AD_TIMEOUT)
      } catch (e: Throwable) {
        _isRewardAdDownloadFailed.value = true
        false
      }
      _isRewardAdDownloadFailed.value = flag.not()
      when {
        flag.not() -> {
          logService.analyticLog(tag, "show_reward_ad_failed_not_ready")
          Resourcer.Error(Exception(activity.getString(R.string.loading_reward_ad_failed)), false)
        }

        // Showing is only attempted after the load succeeded, because the when branches are
        // checked in order.
        adsService.showRewardedAd(activity).not() -> {
          logService.analyticLog(tag, "show_reward_ad_failed")
          Resourcer.Error(Exception(activity.getString(R.string.loading_reward_ad_failed)), false)
        }

        else -> {
          logService.analyticLog(tag, "show_reward_ad_success")
          // Passes on setUnlockFromNow's result, which may itself be an Error if storing failed.
          setUnlockFromNow()
        }
      }
    } catch (e: Throwable) {
      logService.analyticLog(tag, "unlock_by_reward_failed")
      logService.logError(tag, "unlockByReward", e)
      Resourcer.Error(Exception(activity.getString(R.string.loading_reward_ad_failed)), false)
    }
    emit(result)
  }.flowOn(ioDispatcher).shareIn(
    scope = supervisorScope + ioDispatcher,
    started = SharingStarted.WhileSubscribed(),
    replay = 1,
  )


  fun getSafetyUnlockDurationMillis(unsafeValueHours: Int): Long {
    if (unsafeValueHours <= 0) {
      logService.logError(
        "set_app_unlock",
        Exception("Received unlockDuration <= 0. Defaulting to $DEFAULT_UNLOCK_DURATION_HOURS hours."),
      )
      return DEFAULT_UNLOCK_DURATION_HOURS.hoursToMillis()
    }
    return unsafeValueHours.hoursToMillis()
  }

  /**
   * All three conditions must hold. A null record, an expired record, or one without an activated
   * time counts as locked.
   */
  fun isUnlockActive(appLive: AppLive?): Boolean {
    return appLive != null &&
        appLive.isNotExpired() &&
        appLive.hasPropertyActivatedTime()
  }

  /**
   * Expiry is now plus the configured duration. For example, now = 1,000 with 6 hours gives 1,000
   * + 21,600,000 = 21,601,000. Writing APP_LIVE re-triggers appLiveFlow.
   */
  private suspend fun setUnlockFromNow(): Resourcer<Boolean> =
    withContext(ioDispatcher) {
      try {
        val now = currentTimeMillis()
        val durationMillis = unlockDurationMillisFlow.first()
        val expireMillis = now + durationMillis
        settingsRepo.set("APP_LIVE", AppLive(expireMillis, now).toJsonString())
        logService.analyticLog(tag, "set_app_unlock_success")

        Resourcer.Success(true)
      } catch (e: Throwable) {
        logService.logError("set_app_unlock", e)
        logService.analyticLog(tag, "set_app_unlock_failed")

        Resourcer.Error(Exception("Error"), false)
      }
    }

  /**
   * Holds the temporary-disable flag true for two minutes after a reward attempt, on the
   * supervisor scope so it outlives the caller.
   */
  private fun onRewardUnlockCompleted(t: Throwable?) {
    supervisorScope.launch(ioDispatcher) {
      _isTemporaryDisabledAppLock.value = true
      delay(TEMPORARY_DISABLE_TIMEOUT)
      _isTemporaryDisabledAppLock.value = false
    }
  }

  fun unlockByRewardAd(
    activity: Activity,
  ): Flow<Resourcer<Boolean>> =
    createUnlockByRewardAdFlow(activity)
      .apply {
        // This collector subscribes to the shared flow and starts it. It stops at the first
        // non-Loading value, and its completion, whether normal, failed or cancelled, triggers the
        // temporary disable.
        supervisorScope.launch {
          first { it.isLoading.not() }
        }.invokeOnCompletion {
          onRewardUnlockCompleted(it)
        }
      }

  suspend fun unlockBySubscription(
    subscriptionOffer: SubscriptionOffer,
    activity: Activity,
  ): Resourcer<Boolean> {
    // Delegates to the purchase manager with purchase info tagged with the app_unlock_pop_up
    // source.
    return purchaseManager.makePurchase(
      subscriptionOffer,
      activity,
      userFlow.buildPurchaseInfo("app_unlock_pop_up"),
    )
  }

  companion object {
    private const val DEFAULT_UNLOCK_DURATION_HOURS = 6
    /**
     * Applied only to the on-demand load in createUnlockByRewardAdFlow. The background preload in
     * init uses the call without a timeout.
     */
    private val INIT_REWARDED_AD_TIMEOUT = 5.secondsToMillis()
    private val TEMPORARY_DISABLE_TIMEOUT = 2.minutesToMillis()
  }
}
