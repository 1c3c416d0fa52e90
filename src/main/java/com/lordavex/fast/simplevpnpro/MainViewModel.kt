/*
 * ViewModel behind the main screen that turns repository, billing, auth and unlock flows into UI
 * state flags and runs a few startup counters. Unlock, enforcement and flow-4 signals combine into
 * showAppLockDialog, and showRateUsDialog depends on it, so a rate prompt is held back while the
 * lock dialog is visible. The rate prompt can only become true after onActivityCreated reads the
 * shared appConfig and the stored start counter. restartApp relaunches LoadingActivity and then
 * ends the process, while the two paywall methods hand navigation to PaywallTypeManager with
 * different request events.
 */
package com.lordavex.fast.simplevpnpro

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.lordavex.common.app_sp_int.GlobalConstMediator
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository
import com.lordavex.fast.simplevpnpro.services.BlockVpnIfSubscriptionExpiredUseCase
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.appunlock.manager.AppUnlockManager
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingType
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.ui.isFlow4
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestEvent
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.config.ConfigStore
import kotlin.system.exitProcess

class MainViewModel(
    appUnlockManager: AppUnlockManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    appConfigRepository: AppConfigRepository,
    paywallsConfigRepository: PaywallsConfigRepository,
    private val settingRepository: ConfigStore,
    private val logService: LogService,
    billingService: PurchaseManager,
    premiumEnforcement: PremiumEnforcement,
    blockVpnIfSubscriptionExpiredUseCase: BlockVpnIfSubscriptionExpiredUseCase,
    premiumRepo: PremiumStatusRepository,
    private val paywallTypeManager: PaywallTypeManager,
    appMetricsCollector: AppMetricsCollector,
    userFlowSaver: UserFlowSaver,
    authenticator: Authenticator,
    globalConstMediator: GlobalConstMediator,
) : ViewModel() {

    val termsLink = globalConstMediator.termsLink
    val privacyLink = globalConstMediator.privacyLink

    val isPremiumActive = premiumRepo.isPremiumActive

    /**
     * True only when the user state is a success, the user has ever subscribed and billing runs as
     * CLOUD_PAYMENT; a false in any of these gives false.
     */
    val showSubscribeManager: Flow<Boolean> = combine(
        authenticator.getUserState()
            .map { it.isSuccess() },
        premiumRepo.hasEverSubscribed.map { has ->
            has && billingService.type == BillingType.CLOUD_PAYMENT
        }
    ) { user, hasEver -> user && hasEver }
        .distinctUntilChanged()

    val showPaywallOnConnect = paywallsConfigRepository.config.map { it.showPaywallOnConnect }

    /**
     * Shared eagerly with a replay of one, so collection starts when the ViewModel is built and
     * appConfig.first() in onActivityCreated receives the cached config without a new load.
     */
    val appConfig: SharedFlow<AppConfig> = appConfigRepository.getAppConfig()
        .shareIn(viewModelScope + ioDispatcher, SharingStarted.Eagerly, 1)

    /**
     * Rate-us request flag, set only by onActivityCreated and read through showRateUsDialog.
     */
    private val _showRateUsDialog = MutableStateFlow(false)

    /**
     * The app counts as blocked when premium enforcement has a remaining time, meaning non-null,
     * or the subscription-expired use case emits true.
     */
    private val isAppBlockedByAnyFeature = combine(
        premiumEnforcement.remainTimeIfStarted.map { it != null },
        blockVpnIfSubscriptionExpiredUseCase()
    ) { remainTimeStarted, planExpired ->
        remainTimeStarted || planExpired
    }
        .distinctUntilChanged()

    private val isFlow4Started = userFlowSaver.isFlow4()

    // The lock dialog is shown only while none of the unlock conditions holds
    val showAppLockDialog = combine(
        appUnlockManager.isAppUnlockedFlow,
        appUnlockManager.isRewardAdDownloadFailed,
        appUnlockManager.isTemporaryDisabledAppLock,
        isAppBlockedByAnyFeature,
        isFlow4Started,
    ) { isAppUnlocked, isRewardAdDownloadFailed, isTemporaryDisabledAppLock, isAppBlockedByAnyFeature, isFlow4Started ->
        isAppUnlocked || isRewardAdDownloadFailed || isTemporaryDisabledAppLock || isAppBlockedByAnyFeature || isFlow4Started
    }
        .map { !it }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope + defaultDispatcher,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * Requested and unlocked gives true; while the lock dialog shows, a pending request stays
     * false and appears once the lock clears, because _showRateUsDialog keeps its value.
     */
    val showRateUsDialog = combine(showAppLockDialog, _showRateUsDialog) { isShowAppLockDialog, isRateUsRequested ->
        !isShowAppLockDialog && isRateUsRequested
    }
        .flowOn(ioDispatcher)

    /**
     * Caps the stored counter at three: stored values 0, 1 and 2 are raised by one, and at 3
     * nothing is written; failures are logged, not rethrown.
     */
    private suspend fun setAppRusBillingCounter() {
        try {
            val appRusBillingCounter = settingRepository.getLong("app_rus_billing_enabled_counter", 0L).first()
            if (appRusBillingCounter < 3L) {
                settingRepository.set("app_rus_billing_enabled_counter", appRusBillingCounter + 1L)
            }
        } catch (e: Throwable) {
            logService.logError("event_code_25007", e)
        }
    }

    init {
        appMetricsCollector.onEnterMainScreen()
    }

    fun onActivityCreated() {
        viewModelScope.launch(ioDispatcher) {
            try {
                // Waits for the first replayed AppConfig, so the coroutine suspends until
                // appConfigRepository has emitted once.
                val config = appConfig.first()
                val appStartCounter = settingRepository.getLong("app_start_counter", 0L).first()
                // The count is written before the comparison, so the next launch sees a higher
                // value; with rateDialogCounter 5 and stored 5, the dialog is requested and 6 is
                // saved.
                settingRepository.set("app_start_counter", appStartCounter + 1L)
                delay(150L)
                // Compared with the start count read before this launch was counted
                _showRateUsDialog.value = config.rateDialogCounter.toLong() == appStartCounter
            } catch (e: Throwable) {
                logService.logError("event_code_25007", e)
            }
            // Runs after the try block whether it succeeded or was caught, so the billing counter
            // advances even if the rate-us step failed.
            setAppRusBillingCounter()
        }
    }

    /**
     * The new task flag lets the activity start outside the current task; after finish,
     * exitProcess(0) ends the process and never returns, so nothing after it runs.
     */
    fun restartApp(context: Activity) {
        logService.analyticLog("full_restart_app")
        val startActivity = Intent(context, LoadingActivity::class.java)
        startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(startActivity)
        context.finish()
        exitProcess(0)
    }

    /**
     * Delegates with ON_CONNECT; the paywall choice and navigation belong to PaywallTypeManager.
     */
    suspend fun toPaywallByConnect(navController: NavController) {
        paywallTypeManager.navigateToPaywall(navController, PaywallRequestEvent.ON_CONNECT)
    }

    /**
     * Same delegation as toPaywallByConnect, but with the POP_UP_SHOW request event.
     */
    suspend fun toPopAp(navController: NavController) {
        paywallTypeManager.navigateToPaywall(navController, PaywallRequestEvent.POP_UP_SHOW)
    }
}
