/*
 * Puts CAS, Yandex and a custom ad service behind one AdsService, choosing between them from the
 * ads config flow. Interstitials load on all three networks in parallel. Showing one first waits a
 * config-defined time for the preferred network, then prefers CAS, then Yandex, then the custom
 * service. Native ads load on CAS and Yandex together; the shown flow may display Yandex first and
 * switches to CAS once its banner view is ready. Firebase Performance traces time each load, and
 * the running trace job for each network is kept in a MutableStateFlow and replaced through
 * compareAndSet.
 */
package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.services.ads.AdEnableRepository
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.fast.simplevpnpro.services.ads.custom.AdsServiceCustom
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.AdsServiceYandex
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController
import com.lordavex.fast.simplevpnpro.utils.CompletedJob
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.SupervisorScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

class AdsServiceCasAndYandex(
    val casService: AdsServiceCAS,
    val yandexService: AdsServiceYandex,
    val customService: AdsServiceCustom,
    adsConfigRepository: AdsConfigRepository,
    adsDisableController: AdsDisableController,
    @SupervisorScope scope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @CompletedJob completedJob: Job,
    val logService: LogService,
    private val fb: FirebasePerformance,
    private val adEnableRepository: AdEnableRepository,
) : AdsService {

    val tag = getClassNameTag()

    /**
     * Uncaught errors of coroutines launched through this scope are logged under tag instead of
     * reaching the caller.
     */
    private val supervisorScope = scope + CoroutineExceptionHandler { _, throwable ->
        Log.e(tag, throwable.message, throwable)
    }

    /**
     * Set by each loadNativeAd call and stopped in showNativeAd only when a Yandex native show
     * returns true.
     */
    private var yaNativeTrace: Trace? = null

    val adsConfig = adsConfigRepository.adsConfig

    /**
     * Each holds the latest tracing job for one network; starting from completedJob makes the
     * first cancelAndJoin return at once.
     */
    private val casNativeTraceJob = MutableStateFlow(completedJob)
    private val casInterstitTraceJob = MutableStateFlow(completedJob)
    private val yaInterstitTraceJob = MutableStateFlow(completedJob)
    private val custInterstitTraceJob = MutableStateFlow(completedJob)

    private val isDisableAds = adsDisableController.areAdsDisabled


    override suspend fun adEnabled(type: AppAdType): Boolean =
        adEnableRepository.isAdEnabled(type)

    /**
     * Rewarded ads, banner views and rewarded shows go to CAS only, with no config check.
     */
    override suspend fun initRewardedAd(): Boolean {
        return casService.initRewardedAd()
    }

    override suspend fun initInterstitialAd(type: AppAdType, activity: Activity) {
        if (isDisableAds()) return

        // The three loads run as separate coroutines, so none waits for another and this method
        // returns before any finishes.
        supervisorScope.launch(ioDispatcher) {
            if (isCASMediationDisabled()) return@launch
            startCasInterstitLoadingTracing(type)
            casService.initInterstitialAd(type, activity)
        }

        supervisorScope.launch(ioDispatcher) {
            // Yandex is skipped only when config marks it disabled while CAS mediation is on; if
            // the config read times out the helper answers false, so Yandex still loads.
            if (isYaDisabledAndCasEnabled()) return@launch
            startYaInterstitLoadingTracing(type)
            yandexService.initInterstitialAd(type, activity)
        }

        // The custom service is asked to load on every call with no config check, as it is the
        // last fallback in showInterstitialAd.
        supervisorScope.launch(ioDispatcher) {
            startCustInterstitLoadingTracing(type)
            customService.initInterstitialAd(type, activity)
        }
    }

    override suspend fun interstitialAdIsLoaded(type: AppAdType): Boolean {
        if (isDisableAds()) return false
        return casService.interstitialAdIsLoaded(type)
    }

    override suspend fun loadNativeAd(activity: Activity) {
        if (isDisableAds()) return

        // Waits for both networks, each bounded by the same await time, so the call returns after
        // the slower one finishes or times out.
        supervisorScope.async {

            // Holds the config's bannerAwaitTimeMillis, which the readiness helpers pass to
            // withTimeoutOrNull as milliseconds.
            val awaitTime = bannerAwaitTimeSeconds()

            val cas = async {
                startCasNativeLoadingTracing()
                casService.loadNativeAd(activity)
                awaitCasBannerReadiness(awaitTime)
            }
            val yandex = async {
                yaNativeTrace = createAndStartTrace(YA_NATIVE_LOADING_TRACE_NAME)
                yandexService.loadNativeAd(activity)
                awaitYandexNativeReadiness(awaitTime)
            }

            awaitAll(cas, yandex)
        }.await()
    }

    /**
     * CAS and Yandex both get the activity and the consent result; the custom service is not
     * passed either.
     */
    override fun setCurrentActivity(activity: Activity) {
        casService.setCurrentActivity(activity)
        yandexService.setCurrentActivity(activity)
    }

    override fun setGDPRComplete(isPersonalized: Boolean) {
        casService.setGDPRComplete(isPersonalized)
        yandexService.setGDPRComplete(isPersonalized)
    }

    override suspend fun showInterstitialAd(type: AppAdType, activity: Activity) {
        if (isDisableAds()) return

        //для CAS взаимодействие с маленьким баннером прерывает показ интер
        if (casService.isBannerOrNativeClicked()) {
            // The flag is cleared so only the one interstitial right after a banner or native
            // interaction is skipped.
            casService.setBannerOrNativeClicked(false)
            Log.d(tag, "return casService.isBannerOrNativeClicked")
            return
        }

        if (casService.adEnabled(type).not()) return
        if (casService.isNonBannerTypeAdShowing()) return

        // Returns after the per-type timeout even if nothing loaded; the chain below then uses
        // whatever is ready.
        awaitInterstitialLoadingComplete(type)

        // Each branch returns after its show, so exactly one network is asked to show per call.
        if (isCASMediationDisabled().not()) {
            if (casService.interstitialAdIsLoaded(type)) {
                Log.d(tag, "cas")
                casService.showInterstitialAd(type, activity)
                return
            }
        }

        if (isYaDisabledAndCasEnabled().not()) {
            if (yandexService.interstitialAdIsLoaded(type)) {
                Log.d(tag, "YA")
                yandexService.showInterstitialAd(type, activity)
                return
            }
        }

        Log.d(tag, "CUST")
        customService.showInterstitialAd(type, activity)
    }

    override suspend fun showNativeAd(activity: Activity, container: ViewGroup): Flow<Boolean> {
        if (isDisableAds()) return flowOf(false)

        // Polls every 50 ms and completes only once a CAS show returns true. Example: CAS is not
        // ready, Yandex shows and emits true; later getBannerView().b() turns true, so false is
        // emitted, one second passes, and the CAS result is emitted.
        return flow {
            var done = false
            // set once a Yandex native ad has been shown; CAS replaces it when ready
            var yaSuccess = false
            while (done.not()) {

                if (isCASMediationDisabled().not() && casService.getBannerView().b()) {
                    if (yaSuccess) {
                        emit(false)
                        delay(secondsToMillis(1))
                    }
                    val casNativeResult = casService.showNativeAd(activity, container).first()
                    emit(casNativeResult)
                    done = casNativeResult
                } else {
                    // Yandex is shown at most once per flow after a successful show; from then
                    // only the CAS branch changes the container.
                    if (yaSuccess.not()) {
                        if (isYaDisabledAndCasEnabled().not()) {

                            val yaNativeResult =
                                yandexService.showNativeAd(activity, container).first()
                            if (yaNativeResult) yaNativeTrace?.stop()

                            emit(yaNativeResult)
                            yaSuccess = yaNativeResult
                        }
                    }
                }
                delay(50)
            }
        }
    }

    /**
     * Polls every 150 ms until getBannerView().b() returns true; a timeout yields null and is
     * ignored, so this wait never fails.
     */
    private suspend fun awaitCasBannerReadiness(awaitTimeSeconds: Long) {
        withTimeoutOrNull(awaitTimeSeconds) {
            while (isActive && casService.getBannerView().b().not()) {
                delay(150)
            }
        }
    }

    private suspend fun startCasNativeLoadingTracing() {
        // The replacement runs in its own coroutine, so the caller does not wait for the old trace
        // to be cancelled and joined.
        supervisorScope.launch(defaultDispatcher) {
            // If another caller stored a different job between reading and setting, compareAndSet
            // fails and the loop cancels that job and starts over.
            do {
                val oldJob = casNativeTraceJob.value
                oldJob.cancelAndJoin()
                val newJob = startTracing(
                    CAS_NATIVE_LOADING_TRACE_NAME,
                    shouldToStop = {
                        casService.getBannerView().b()
                    },
                )
                launch {
                    while (isActive) {
                        if (casService.getBannerView().b()) {
                            return@launch
                        }
                        delay(500)
                    }
                }
            } while (!casNativeTraceJob.compareAndSet(oldJob, newJob))
        }
    }

    private suspend fun awaitYandexNativeReadiness(awaitTime: Long) {
        withTimeoutOrNull(awaitTime) {
            while (isActive) {
                // A null native instance counts as not loading, so the wait ends at once; only an
                // existing instance whose isLoaded() is false keeps the 150 ms polling going.
                val isLoading =
                    yandexService.getNativeInstance()?.isLoaded()?.not() ?: false

                if (isLoading.not()) break
                delay(150)
            }
        }
    }

    private suspend fun bannerAwaitTimeSeconds(): Long = withContext(ioDispatcher) {
        // The config gets 100 ms to emit; otherwise secondsToMillis(1) is used.
        withTimeoutOrNull(100) {
            adsConfig.first().bannerAwaitTimeMillis
        } ?: secondsToMillis(1)
    }

    /**
     * Unlike the Yandex and custom variants, repeated init calls here keep timing from the first
     * request.
     */
    private suspend fun startCasInterstitLoadingTracing(type: AppAdType) {
        // a previous tracing that is still running is left as it is
        val previousJobCompleted = casInterstitTraceJob.value.isCompleted
        if (previousJobCompleted.not()) {
            return
        }
        do {
            val oldJob = casInterstitTraceJob.value
            oldJob.cancelAndJoin()
            val newJob = startTracing(
                CAS_INTERSTIT_LOADING_TRACE_NAME,
                shouldToStop = {
                    casService.interstitialAdIsLoaded(type)
                },
            )

        } while (!casInterstitTraceJob.compareAndSet(oldJob, newJob))
    }

    /**
     * Always restarts: any running custom trace is cancelled and a new one is timed from this
     * call.
     */
    private suspend fun startCustInterstitLoadingTracing(type: AppAdType) {
        do {
            val oldJob = custInterstitTraceJob.value
            oldJob.cancelAndJoin()
            val newJob = startTracing(
                CUST_INTERSTIT_LOADING_TRACE_NAME,
                shouldToStop = {
                    customService.interstitialAdIsLoaded(type)
                },
            )

        } while (!custInterstitTraceJob.compareAndSet(oldJob, newJob))
    }


    /**
     * Behaves like the custom variant: any running Yandex trace is cancelled and replaced by one
     * timed from this call.
     */
    private suspend fun startYaInterstitLoadingTracing(type: AppAdType) {
        do {
            val oldJob = yaInterstitTraceJob.value
            oldJob.cancelAndJoin()
            val newJob = startTracing(
                YA_INTERSTIT_LOADING_TRACE_NAME,
                shouldToStop = {
                    yandexService.interstitialAdIsLoaded(type)
                },
            )

        } while (!yaInterstitTraceJob.compareAndSet(oldJob, newJob))
    }


    /**
     * Starts the trace at once and checks shouldToStop every 30 ms; when it returns true the trace
     * stops and whole seconds are logged, e.g. 2999 ms elapsed logs 2 sec through integer
     * division.
     */
    private fun startTracing(
        traceName: String,
        shouldToStop: suspend () -> Boolean,
    ): Job {
        val job = supervisorScope.launch(defaultDispatcher) {
            val trace = createAndStartTrace(traceName)
            Log.d("${tag}_trace", "started $traceName")
            val startTime = currentTimeMillis()

            while (isActive) {
                if (shouldToStop()) {
                    break
                }
                delay(30)
            }

            trace.stop()
            val durationSeconds = (currentTimeMillis() - startTime) / 1000
            Log.d("${tag}_trace", "$traceName ended due ${durationSeconds} sec")
        }
        return job
    }

    private fun createAndStartTrace(
        traceName: String,
    ): Trace = fb.newTrace(traceName).also {
        it.start()
    }

    /**
     * Reads the first config value within secondsToMillis(2); on timeout CAS counts as disabled,
     * so callers turn to Yandex.
     */
    private suspend fun isCASMediationDisabled() = withContext(ioDispatcher) {
        withTimeoutOrNull(secondsToMillis(2)) {
            adsConfig.first().isCasMediationDisabled
        } ?: true
    }

    /**
     * True only when Yandex is disabled and CAS is enabled, so Yandex is not turned off when both
     * are disabled; a timeout gives false and keeps Yandex in use.
     */
    private suspend fun isYaDisabledAndCasEnabled() = withContext(ioDispatcher) {
        withTimeoutOrNull(secondsToMillis(2)) {
            adsConfig.first().let { it.isYandexDisabled && it.isCasMediationDisabled.not() }
        } ?: false
    }

    /**
     * Reads the controller's current areAdsDisabled value on each call.
     */
    override fun isDisableAds() = isDisableAds.value

    override fun getBannerAdView(context: Context): View {
        return casService.getBannerAdView(context)
    }

    override suspend fun showRewardedAd(activity: Activity) =
        casService.showRewardedAd(activity)

    /**
     * Unlike the other config helpers, this read has no timeout of its own.
     */
    private suspend fun selectInterAwaitTimeoutMillis(adsType: AppAdType): Long =
        withContext(ioDispatcher) {
            adsConfig.first().interstitialAwaitTimeoutMillis(adsType)
        }

    private suspend fun awaitInterstitialLoadingComplete(
        adsType: AppAdType,
    ) {
        // runCatching absorbs the TimeoutCancellationException from withTimeout and any error from
        // the checks, so showInterstitialAd always goes on to its fallback chain.
        runCatching {
            // Only the preferred network is awaited: CAS unless mediation is off or its config
            // read timed out, otherwise Yandex.
            val service: AdsService = if (isCASMediationDisabled().not()) casService else yandexService
            val timeout = selectInterAwaitTimeoutMillis(adsType)
            withTimeout(timeout) {
                while (service.interstitialAdIsLoaded(adsType).not()) {
                    delay(150)
                }
            }
        }
    }

    /**
     * Firebase Performance trace names, one per network and ad format being timed.
     */
    companion object {
        private const val CAS_NATIVE_LOADING_TRACE_NAME = "CAS_NATIVE_LOADING"
        private const val YA_NATIVE_LOADING_TRACE_NAME = "YA_NATIVE_LOADING"
        private const val YA_INTERSTIT_LOADING_TRACE_NAME = "YA_INTERSTIT_LOADING"
        private const val CAS_INTERSTIT_LOADING_TRACE_NAME = "CAS_INTERSTIT_LOADING"
        private const val CUST_INTERSTIT_LOADING_TRACE_NAME = "CUSTOM_INTERSTIT_LOADING"
    }
}
