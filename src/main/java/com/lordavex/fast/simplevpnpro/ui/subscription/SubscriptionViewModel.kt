/*
 * Backs the subscription screen: each emission of a shared trigger refetches the device premium
 * status from billing, and that single shared result fans out into the error flag, the
 * active-subscription flag, and the status, expiry and pay-date resources. Those are combined with
 * active time packages and an in-progress flag into infoPack and buttonPresence, which are held as
 * eagerly started StateFlows. User actions enter through onAction. Renewal cancel and enable
 * requests run on the IO dispatcher, raise the in-progress flag, report failures through
 * hasActionError and then re-emit the trigger so every derived flow refreshes.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.SubscriptionWebservice
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionCancel
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionChange
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.hasActiveSubscriptions
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.TimePackageInfoRepository
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestEvent
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

class SubscriptionViewModel(
    internal val authenticator: Authenticator,
    internal val webservice: SubscriptionWebservice,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val logService: LogService,
    internal val appContext: Context,
    private val paywallManager: PaywallTypeManager,
    private val navOptions: NavOptions,
    timePackageInfoRepo: TimePackageInfoRepository,
    userFlowSaver: UserFlowSaver,
    private val premiumStatusRepo: PremiumStatusRepository,
) : ViewModel() {

    private val tag = getClassNameTag()

    /**
     * SimpleDateFormat is not thread-safe, so formatOrAbsent guards every use with a lock on this
     * instance; it uses the default locale and time zone.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    private val _inProgress = MutableStateFlow(false)
    /**
     * Has no replay and no buffer, so an error emitted while nothing collects is dropped; repeated
     * true values are each delivered, unlike a StateFlow.
     */
    private val _hasActionError = MutableSharedFlow<Boolean>()
    val hasActionError = _hasActionError.asSharedFlow()

    // Emits once on creation so that the premium status is requested right away
    private val requestTrigger = MutableSharedFlow<Unit>(replay = 1).apply {
        // replay = 1 keeps this first Unit, so the flatMapLatest collectors below still receive it
        // even if they subscribe after the launch has run.
        viewModelScope.launch { emit(Unit) }
    }

    /**
     * flatMapLatest cancels an in-flight fetch when a new trigger arrives; shareIn with replay 1
     * runs one upstream fetch for all derived flows and hands the latest result to late collectors
     * such as first() in submitEnableRenewal.
     */
    private val premiumStatusFromBilling: SharedFlow<Resourcer<DevicePremiumStateResponse>> = requestTrigger.flatMapLatest {
        premiumStatusFromBilling()
    }.flowOn(ioDispatcher).shareIn(
        viewModelScope + ioDispatcher,
        SharingStarted.Eagerly, 1
    )
    /**
     * True only for Error results; Loading and Success both map to false.
     */
    val hasPremiumStatusError = premiumStatusFromBilling
        .map { it.isError() }

    /**
     * Loading and Error results are filtered out, so collectors keep the last known value until a
     * new Success arrives.
     */
    internal val hasActivePremiumSubscription: Flow<Boolean> = premiumStatusFromBilling
        .filter { it.isSuccess() }
        .map { it.asSuccess().data.hasActiveSubscriptions() }

    // Re-read on every trigger, so a renewal change also refreshes the purchased flag.
    private val hasActiveFirebaseSubscription: Flow<Boolean> = requestTrigger.flatMapLatest {
        // A null purchased flag from the repository counts as false.
        flow { emit(hasPurchasedSubscription() == true) }
    }

    /**
     * The purchased flag is read again from the repository for every non-loading billing result
     * and is passed into the status mapper.
     */
    private val subscriptionStatusRes = premiumStatusFromBilling.filterNot { it is Resourcer.Loading<*> }.map {
        it.map(onSuccess = SubscriptionStatusMapper(this, hasPurchasedSubscription() == true))
    }

    val subscriptionExpireRes = premiumStatusFromBilling.filterNot { it is Resourcer.Loading<*> }.map {
        it.map(onSuccess = SubscriptionExpireMapper(this))
    }

    val subscriptionPayDateRes = premiumStatusFromBilling.filterNot { it is Resourcer.Loading<*> }
        .map {
            it.map(onSuccess = SubscriptionPayDateMapper(this))
        }

    /**
     * combine emits nothing until all five sources have emitted once, so infoPack stays at the
     * initial Loading until then.
     */
    internal val infoPack = combine(
        subscriptionStatusRes,
        subscriptionExpireRes,
        subscriptionPayDateRes,
        timePackageInfoRepo.activeTimePackages,
        _inProgress,
    ) { status, expire, payDate, timePackages, inProgress ->
        // Loading while a request is in progress; otherwise a Success with each failed field
        // replaced on its own.
        InfoPackBuilder.buildInfoPack(status, expire, payDate, timePackages, inProgress)
    }.distinctUntilChanged().stateIn(
        viewModelScope + defaultDispatcher,
        SharingStarted.Eagerly,
        Resourcer.Loading()
    )

    internal val buttonPresence = combine(
        premiumStatusFromBilling,
        hasActiveFirebaseSubscription,
        _inProgress
    ) { status, hasActiveFirebaseSubscription, inProgress ->
        // A request in progress shows loading; otherwise the store subscription or the billing
        // status decides which buttons are shown.
        ButtonPresenceCombiner.combine(status, hasActiveFirebaseSubscription, inProgress)
    }.distinctUntilChanged().stateIn(
        viewModelScope + defaultDispatcher,
        SharingStarted.Eagerly, Resourcer.Loading()
    )

    /**
     * Launched in viewModelScope, so the dialog coroutine is cancelled when the ViewModel is
     * cleared.
     */
    private fun displayRenewalDialog(fromFragment: Fragment) {
        viewModelScope.launch {
            // Renewal is enabled only when the user confirms the dialog.
            RenewalDialogDisplayer.displayRenewalDialog(this@SubscriptionViewModel, fromFragment)
        }
    }

    /**
     * A null date yields the fixed fallback text instead of a formatted date.
     */
    internal fun formatOrAbsent(date: Date?): String {
        return date?.let {
            synchronized(simpleDateFormat) { simpleDateFormat.format(it) }
        } ?: "Нет"
    }

    /**
     * Takes only the current first value of the repository flow, which may be null.
     */
    private suspend fun hasPurchasedSubscription(): Boolean? {
        return premiumStatusRepo.hasPurchasedSubscription.first()
    }

    private fun showCancellationDialog(fragment: Fragment) {
        // Once the user picks a reason, it is logged before the cancellation request is sent.
        val dialog = CancelSubscriptionReasonDialog { reason ->
            logService.analyticLog(tag, "cancel_reason", reason)
            submitCancellationRequest()
        }
        dialog.show(fragment.parentFragmentManager, "CancelSubscriptionDialog")
    }

    /**
     * The flag reset sits in invokeOnCompletion, so _inProgress returns to false whether the
     * coroutine finishes, throws or is cancelled.
     */
    private fun submitCancellationRequest() {
        viewModelScope.launch(ioDispatcher) {
            _inProgress.value = true
            val authState = authenticator.getUserState().first()
            // Only failures inside this try are logged and reported through hasActionError;
            // reading the auth state above happens outside it.
            try {
                // When the user is not authenticated, no request is sent and no error is emitted,
                // but the trigger below still refreshes the status.
                if (authState.isSuccess()) {
                    val cancelReq = SubscriptionCancel("")
                    val authToken = authState.asSuccess().data.token
                    val result = webservice.subscriptionCancel(cancelReq, authToken)
                    logService.analyticLog(tag, "cancel_renewal_result", result.text)
                }
            } catch (e: Throwable) {
                logService.logError(tag, "cancel_renewal", e)
                _hasActionError.emit(true)
            }
            // Re-emitting the trigger refetches billing status and rereads the purchased flag, so
            // the screen shows the result of the request.
            requestTrigger.emit(Unit)
        }.invokeOnCompletion {
            _inProgress.value = false
        }
    }

    internal fun submitEnableRenewal() {
        viewModelScope.launch(ioDispatcher) {
            _inProgress.value = true
            val authState = authenticator.getUserState().first()
            // first() returns the replayed latest billing result. If that is Loading or Error, the
            // check below skips the request.
            val premiumState = premiumStatusFromBilling.first()
            try {
                if (authState.isSuccess() && premiumState.isSuccess()) {
                    // The current premium_period from billing is sent back as the change request.
                    val prDt = premiumState.asSuccess().data.premium_period

                    val subscriptionChange = SubscriptionChange(prDt)
                    val authToken = authState.asSuccess().data.token
                    val result = webservice.subscriptionChange(subscriptionChange, authToken)
                    logService.analyticLog(tag, "enable_renewal_result", result.text)
                }
            } catch (e: Throwable) {
                logService.logError(tag, "enableRenewal", e)
                _hasActionError.emit(true)
            }
            requestTrigger.emit(Unit)
        }.invokeOnCompletion {
            _inProgress.value = false
        }
    }

    /**
     * Invoices navigates at once. BuyHours launches a coroutine for the paywall navigation.
     * RestoreRenewal and CancelRenewal only open dialogs, whose confirmation later leads to
     * submitEnableRenewal or submitCancellationRequest.
     */
    internal fun onAction(action: UserAction, fragment: Fragment) {
        when (action) {
            is UserAction.Invoices -> {
                logService.analyticLog(tag, "invoices_click")
                // Uses the shared NavOptions injected into this ViewModel.
                fragment.findNavController().navigate(
                    R.id.nav_invoices, null, navOptions
                )
            }

            is UserAction.BuyHours -> {
                logService.analyticLog(tag, "buy_hours_click")
                viewModelScope.launch {
                    paywallManager.navigateToPaywall(fragment, PaywallRequestEvent.OTHER)
                }
            }

            is UserAction.RestoreRenewal -> {
                logService.analyticLog(tag, "restore_renewal_click")
                displayRenewalDialog(fragment)
            }

            is UserAction.CancelRenewal -> {
                logService.analyticLog(tag, "cancel_renewal_click")
                showCancellationDialog(fragment)
            }
        }
    }
}
