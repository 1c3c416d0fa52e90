/*
 * Runs the app's loading screen. On creation it waits for a network connection, starts a
 * performance trace and loads the app config, all within a time limit. The screen then calls
 * initApp with its activity, which runs the consent flow, passes the result to the ads service,
 * prepares the start interstitial and stops the trace. The other suspend functions read the stored
 * flags, premium status and the onboarding flow type, so the screen can choose where to navigate.
 */
package com.lordavex.fast.simplevpnpro.ui.loading

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.config.ConfigStore
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.SettingKeys
import com.lordavex.common.isRussia
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository
import com.lordavex.fast.simplevpnpro.core.onboardingconfig.OnboardingConfigRepository
import com.lordavex.fast.simplevpnpro.services.InternetConnectionService
import com.lordavex.fast.simplevpnpro.services.PaywallStateManager
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector
import com.lordavex.fast.simplevpnpro.ui.UserFlowMeta
import com.lordavex.fast.simplevpnpro.ui.UserFlowType
import com.lordavex.fast.simplevpnpro.ui.parseUserFlowType
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestEvent
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds

@HiltViewModel
class LoadingViewModel @Inject constructor(
    private val appConfigRepo: AppConfigRepository,
    private val adsService: AdsService,
    private val internetConnectionService: InternetConnectionService,
    private val settingRepository: ConfigStore,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @param:MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val authenticator: Authenticator,
    private val appMetricsCollector: AppMetricsCollector,
    private val userFlowSaver: UserFlowSaver,
    private val showPaywallManager: PaywallStateManager,
    private val premiumStatusRepository: PremiumStatusRepository,
    private val paywallTypeManager: PaywallTypeManager,
    private val onboardingConfigRepository: OnboardingConfigRepository,
    private val logService: LogService
) : ViewModel() {

    /**
     * Starts true; init sets it false while polling for a connection and back to true once one is
     * reported.
     */
    private val _isHaveInternet = MutableLiveData(true)
    val isHaveInternet: LiveData<Boolean> = _isHaveInternet

    /**
     * Stays null if the config does not arrive within the timeout, or if the startup coroutine
     * fails.
     */
    private val _appConfig = MutableLiveData<AppConfig?>(null)
    val appConfig: LiveData<AppConfig?> = _appConfig

    /**
     * Built during construction. In the Russia branch, shareIn with Eagerly starts collecting at
     * once and replays the latest value, so getUserFlow still receives a type that was emitted
     * before it was called.
     */
    private val userFlowType = getUserFlowTypeFlow()

    /**
     * Created in init, started once a connection exists, and stopped in initApp after ads load.
     */
    private var loadingTrace: Trace? = null

    init {
        appMetricsCollector.onLoadingScreenInit()
        loadingTrace = FirebasePerformance.getInstance().newTrace("app_loading_activity")
        // The whole startup sequence runs on the IO dispatcher. Any throwable is printed and
        // swallowed, which leaves appConfig null.
        viewModelScope.launch(ioDispatcher) {
            try {
                withContext(mainDispatcher) {
                    _isHaveInternet.postValue(false)
                }
                waitInternetConnection()

                // Started only after connectivity, so time spent waiting offline is not measured.
                loadingTrace?.start()

                withContext(mainDispatcher) {
                    _isHaveInternet.postValue(true)
                }
                initAppConfig()
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    private fun getUserFlowTypeFlow(): Flow<UserFlowType> {
        // Default-config emissions are dropped, so first() waits for a real remote value. If none
        // arrives, the timeout in getUserFlow decides the result.
        return if (isRussia()) { // The onboarding flow comes from the remote config only in Russia
            onboardingConfigRepository.config.filterNot { it.isDefaultConfig }.map { config ->
                config.onboardingFlow.parseUserFlowType(logService)
            }.shareIn(viewModelScope + ioDispatcher, SharingStarted.Eagerly, 1)
        } else {
            flowOf(UserFlowType.DEFAULT_NOT_RU)
        }
    }

    private suspend fun initAppConfig() {
        // Uses a 5000 ms limit. On timeout the block returns null, also is skipped and appConfig
        // keeps its previous value.
        withTimeoutOrNull(APP_CONFIG_LOADING_TIMEOUT) {
            withContext(ioDispatcher) { appConfigRepo.getAppConfig().first() }
        }?.also { _appConfig.postValue(it) }
    }

    private suspend fun loadAds(activity: Activity) {
        adsService.initInterstitialAd(AppAdType.START, activity)
    }

    // Shows the GDPR consent form if required and returns whether ads can be requested
    private suspend fun requestGDPRPersonalizePermission(activity: Activity): Boolean {
        // The continuation resumes from exactly one callback. On success it resumes after the form
        // is shown or found unnecessary. On failure it resumes at once. Both paths report
        // canRequestAds from the same consent information.
        return suspendCoroutine { continuation ->
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false).build()
            val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            consentInformation.requestConsentInfoUpdate(activity, params, {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { continuation.resume(consentInformation.canRequestAds()) }
            }, { continuation.resume(consentInformation.canRequestAds()) })
        }
    }

    /**
     * Polls every 500 ms with no upper bound. It ends early only when the scope is cancelled,
     * because delay is cancellable.
     */
    private suspend fun waitInternetConnection() {
        while (!internetConnectionService.isConnected()) {
            delay(timeMillis = 500L)
        }
    }

    /**
     * Waits up to 5 seconds for the first flow type. For example, in Russia with only default
     * configs emitted, it returns DEFAULT_CONFIG_TIMEOUT. Whichever type is chosen is then
     * recorded by the saver and the metrics collector.
     */
    suspend fun getUserFlow(): UserFlowMeta {
        val timeout = 5.seconds
        val userFlowType: UserFlowType = withTimeoutOrNull(timeout) {
            this@LoadingViewModel.userFlowType.first()
        } ?: UserFlowType.DEFAULT_CONFIG_TIMEOUT

        userFlowSaver.trackFlowStarted(userFlowType.meta.flowName)
        appMetricsCollector.onStartOnboardingFlow(userFlowType)
        return userFlowType.meta
    }

    /**
     * Steps run in order: consent, then the GDPR result is handed to ads with a 5000 ms limit,
     * then the start interstitial. A timed-out setGDPRComplete does not stop loading. Exceptions
     * are printed, so the caller always continues, but the trace is stopped only if loadAds
     * returns normally.
     */
    suspend fun initApp(activity: Activity) {
        withContext(ioDispatcher) {
            try {
                requestGDPRPersonalizePermission(activity)
                    .also { canRequestAds ->
                        withTimeoutOrNull(INIT_ADS_TIMEOUT) { adsService.setGDPRComplete(canRequestAds) }
                    }

                loadAds(activity)
                loadingTrace?.stop()
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    /**
     * Takes the first stored value, which is false when the key is absent.
     */
    suspend fun isOnboardingShowed(): Boolean {
        return withContext(ioDispatcher) {
            settingRepository.getBoolean(SettingKeys.ONBOARDING_SHOWN, false).first()
        }
    }

    /**
     * Same read as isOnboardingShowed, keyed by a literal string instead of SettingKeys.
     */
    suspend fun isPolicyAccepted(): Boolean {
        return withContext(ioDispatcher) {
            settingRepository.getBoolean("policy_accepted", false).first()
        }
    }

    suspend fun navigateToEveryAppStartPaywall(navController: NavController) {
        paywallTypeManager.navigateToPaywall(navController, PaywallRequestEvent.ON_EVERY_APP_START)
    }

    fun onActivityCreate(activity: LoadingActivity) {
        authenticator.onActivityCreate(activity)
    }

    /**
     * Premium users never see the start paywall, and for them the manager is not consulted.
     */
    suspend fun shouldShowStartPaywall(): Boolean {
        val isPremium = premiumStatusRepository.isPremiumActive.first()

        return if(isPremium) {
            false
        } else {
            showPaywallManager.shouldEveryStartPaywall()
        }
    }

    /**
     * Values are milliseconds, as withTimeoutOrNull takes a Long.
     */
    companion object {
        private const val APP_CONFIG_LOADING_TIMEOUT = 5000L
        private const val INIT_ADS_TIMEOUT = 5000L
        private const val ADS_INIT_AWAIT_TIME = 7000L
    }
}
