/*
 * Loads Yandex rewarded ads for the caching logic in BaseAdsLoader. Each loadAdInstance call
 * builds a request for adKey on the main dispatcher, using the activity given to
 * setCurrentActivity. The result goes back to the base class through successLoaded, failLoad or
 * loadCanceled. The cache size follows the ads config flow, and re-enabling ads or completing GDPR
 * restarts cache refreshing.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import android.app.Activity
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.ads.BaseAdsLoader
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.logger.api.LogService
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RewardedAdsLoaderYandex(
  private val adKey: String,
  logService: LogService,
  adsConfigRepository: AdsConfigRepository,
  @SupervisorScope scope: CoroutineScope,
  @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
  @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseAdsLoader<RewardedAd>(
  logService,
  "ya_$yandexRewardTag",
  scope,
  defaultDispatcher,
  ioDispatcher,
  adsConfigRepository,
) {
  companion object {
    private const val yandexRewardTag = "reward"
  }

  /**
   * Errors in coroutines started here, such as the config collector below, are only logged under
   * tag.
   */
  private val supervisorScope: CoroutineScope = scope + CoroutineExceptionHandler { _, e ->
    logService.logError(tag, e)
  }

  /**
   * Loads run on the main dispatcher. An uncaught crash there is reported as a failed load with
   * code 0 and the exception message, and then logged.
   */
  private val loaderScope: CoroutineScope = scope + mainDispatcher +
      CoroutineExceptionHandler { _, e ->
        failLoad(
          0,
          "crash_app_executors_mainThread_at_ads - " + (e.message ?: "")
        )
        logService.logError(
          "crash_app_executors_mainThread_at_ads$tag",
          e,
        )
      }

  private val tag = "RewardedAdsLoaderYan"

  private var activity: Activity? = null

  private var wasDisabled = false

  init {
    // Each emitted config replaces MAX_LOAD_PROCESS_COUNT with rewardedCacheCount, so the cache
    // size always matches the latest config.
    adsConfigRepository.adsConfig
      .onEach { config ->
        MAX_LOAD_PROCESS_COUNT = config.rewardedCacheCount
      }
      .launchIn(supervisorScope + defaultDispatcher) // запускает корутину collect

    // Called last, after this class's fields and the config collector are set up.
    onDerivedClassInitComplete()
  }

  override fun setCurrentActivity(activity: Activity) {
    this.activity = activity
  }

  /**
   * Maps SDK callbacks to the base class: a loaded ad goes to successLoaded, and an error goes to
   * failLoad with the SDK code and description.
   */
  private fun getLoadListener() = object : RewardedAdLoadListener {
    override fun onAdFailedToLoad(error: AdRequestError) {
      failLoad(error.code, error.description)
    }

    override fun onAdLoaded(rewarded: RewardedAd) {
      successLoaded(rewarded)
    }
  }

  override fun loadAdInstance() {
    loaderScope.launch {
      // With no activity set yet, the attempt counts as canceled rather than failed.
      val act = activity ?: run {
        loadCanceled()
        return@launch
      }

      try {
        val adRequestConfig = AdRequestConfiguration
          .Builder(adKey)
          .build()

        RewardedAdLoader(act).apply {
          setAdLoadListener(getLoadListener())

          loadAd(adRequestConfig)
        }
      } catch (e: Exception) {
        logService.logError(
          "event_code_25000$tag",
          e,
        )
        failLoad(0, e.message.orEmpty())
      }
    }
  }

  override fun setAdsDisables(disable: Boolean) {
    super.setAdsDisables(disable)

    // Refreshing restarts only on a disabled-to-enabled transition. For example, true then false
    // restarts it, while false then false does nothing.
    if (!disable && wasDisabled) {
      restartCacheRefreshing()
    }
    wasDisabled = disable
  }

  override fun setGDPRComplete() {
    super.setGDPRComplete()
    // GDPR completion restarts refreshing on every call.
    restartCacheRefreshing()
  }
}
