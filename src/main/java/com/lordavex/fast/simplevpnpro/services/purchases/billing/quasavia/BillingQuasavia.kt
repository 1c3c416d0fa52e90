/*
 * Tracks a signed-in device's premium subscriptions and time packages by polling a web service
 * with the current auth token, and runs purchases through the Quasavia payment SDK. Token changes
 * from the authenticator drive two request pipelines: a repeating premium-state poll and a
 * time-package request. Two replaying trigger flows let other methods force either pipeline to
 * start a fresh request. A purchase signs the user in if needed, asks the server to start a
 * payment, opens the SDK screen under a fixed request code, and then waits for that activity
 * result. After the result it re-queries the server to decide whether the purchase took effect.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.boundresource.Resulter
import com.lordavex.common.getClassNameTag
import com.lordavex.common.getOrAwait
import com.lordavex.common.hoursToMillis
import com.lordavex.common.retryOrGetLast
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultObserver
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.purchases.ActiveTimePackage
import com.lordavex.fast.simplevpnpro.services.purchases.PurchaseExtraInfo
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingType
import com.lordavex.fast.simplevpnpro.services.purchases.billing.SubscriptionOfferFilter
import com.lordavex.fast.simplevpnpro.services.purchases.billing.TimePackageOfferFilter
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.PayStartResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.PayStartSubscription
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.PayStartTimePackage
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.Subscription
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.TimePackageUsageRequest
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.hasActiveSubscriptions
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.toSubscriptionChange
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.TimePackageUsage
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.Offer
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer
import com.lordavex.fast.simplevpnpro.ui.isFlow4Started
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import app.config.ConfigStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import ru.quasavia.sdk.api.models.PaymentDataPayer
import ru.quasavia.sdk.configuration.QuasaviaSDK
import ru.quasavia.sdk.configuration.PaymentConfiguration
import ru.quasavia.sdk.configuration.PaymentData

/**
 * Every public state flow here uses WhileSubscribed, so polling and requests run only while
 * something collects them and stop when the last collector leaves.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@ActivityScope
class BillingQuasavia(
    internal val webservice: SubscriptionWebservice,
    internal val authenticator: Authenticator,
    internal val logService: LogService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @SupervisorScope scope: CoroutineScope,
    @CompletedJob completedJob: Job,
    onActivityResultObserver: OnActivityResultObserver,
    settingsRepo: ConfigStore,
    private val firebaseAnalytics: FirebaseAnalytics,
    premiumStatusRepository: PremiumStatusRepository,
    private val appInfo: AppInfoRepository,
    private val userFlowSaver: UserFlowSaver,
    buildInfo: BuildInfo,
) : BillingService {

    /**
     * Test mode needs both the stored flag and a debug build, so in a release build the stored
     * flag alone has no effect; getBillingId reads this to choose which public id the SDK gets.
     */
    private val isTestEnvModeEnabled = settingsRepo.getBoolean("ru_bil_inntest", false)
        .map { isEnabled -> isEnabled && buildInfo.debug }

    internal val tag = getClassNameTag()

    /**
     * The handler logs any uncaught failure from coroutines started in this scope under the class
     * tag; both derived state flows are shared in this scope on the IO dispatcher.
     */
    private val supervisorScope = scope + CoroutineExceptionHandler { _, throwable ->
        Log.e(tag, throwable.message, throwable)
    }

    /**
     * Enforcement counts as started once the stored start time is any positive value, and the
     * default 0 means not started. distinctUntilChanged keeps one stored change from 100 to 200
     * from re-emitting true; getShouldDisableTrial reads only the first value.
     */
    private val isPremiumEnforcementStarted = settingsRepo.getLong("premium_enforcement_start_time", 0L)
        .map { it > 0L }
        .distinctUntilChanged()

    /**
     * The combination of replay = 1 and the seed emission below lets a new collector start a
     * request at once. The extra buffer with DROP_OLDEST means tryEmit never fails, so
     * hasValidSubscription can always force a refresh.
     */
    private val updateDevicePremiumStateTrigger = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        // Without this seed the inner flatMapLatest would wait for the first tryEmit and no
        // premium state would ever be requested.
        tryEmit(Unit)
    }

    /**
     * Built the same way as the premium-state trigger, but each emission restarts
     * requestActiveTimePackages for the current token and usage list.
     */
    private val updateTimePackagesTrigger = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        tryEmit(Unit)
    }

    /**
     * Emits when the activity result for REQUEST_CODE_PAYMENT arrives; showBillingDialog consumes
     * only the first emission per purchase attempt.
     */
    private val onActivityResultFlow: Flow<Any?> =
        onActivityResultObserver.getOnActivityResultFlow(
            REQUEST_CODE_PAYMENT
        )

    /**
     * Null whenever the user state carries no data, for example while it is loading or after
     * sign-out.
     */
    private val currTokenFlow = authenticator.getUserState().map { it.data?.token }

    /***
     * Requests the premium state repeatedly while a token is present.
     * The interval between server requests depends on whether the last response has active subscriptions.
     */
    private val devicePremiumStateFlow = currTokenFlow
        .flatMapLatest { token ->
            if (token == null) {
                // With no token no request is made, and the state stays Loading until a token
                // appears.
                flowOf<Resourcer<DevicePremiumStateResponse>>(Resourcer.Loading(null))
            } else {
                // Each trigger emission cancels the running poll loop and starts a new one, so the
                // first result after a tryEmit comes from a fresh server call, not from the long
                // wait of the old loop.
                updateDevicePremiumStateTrigger.flatMapLatest {
                    createPremiumStateRequestFlow(token)
                }
            }
        }
        .stateIn(
            supervisorScope + ioDispatcher,
            SharingStarted.WhileSubscribed(),
            Resourcer.Loading(null)
        )

    /**
     * The scan pairs every state with the one before it so that a new failure reason is logged
     * once instead of on every poll. The map then turns successful responses into subscription
     * lists and anything else into Loading.
     */
    override val activeSubscriptions: StateFlow<Resourcer<List<Subscription>>> =
        devicePremiumStateFlow
            .scan(
                Pair<Resourcer<DevicePremiumStateResponse>?, Resourcer<DevicePremiumStateResponse>?>(null, null)
            ) { acc, state -> acc.second to state }
            .map { (prevState, state) ->
                val subscriptions: Resourcer<List<Subscription>>? = when {
                    // Only the seed pair of the scan has a null state; it maps to null and
                    // filterNotNull drops it.
                    state == null -> null
                    state.isSuccess -> {
                        val response = state.asSuccess().data
                        // Example: with previous fail_invoice_id 5 and reason "x", a new response
                        // with 5 and "x" logs nothing, while a response with 6 logs the reason
                        // once.
                        if (isFailReasonChanged(response, prevState?.data)) {
                            Log.w(tag, response.fail_reason)
                        }
                        // The mapper is picked by whether the response has active subscriptions,
                        // and a response without them goes through EmptySubscriptions.
                        val toSubscriptions =
                            if (response.hasActiveSubscriptions()) ToSubscriptions else EmptySubscriptions
                        Resourcer.Success(toSubscriptions(response))
                    }
                    else -> Resourcer.Loading(null)
                }
                subscriptions
            }
            .filterNotNull()
            .distinctUntilChangedBy { Triple(it.javaClass.simpleName, it.data, it.error) }
            .onEach {
                // Each distinct emission is sent as an analytics event that holds the result type,
                // the data as text and the error class name.
                val bundle = Bundle().apply {
                    putString("type", it.javaClass.simpleName)
                    putString("data", it.data.toString())
                    putString("error", it.error?.javaClass?.simpleName)
                }
                logService.analyticLog(tag, "subscriptions_emit", bundle)
            }
            .stateIn(
                supervisorScope + ioDispatcher,
                SharingStarted.WhileSubscribed(),
                Resourcer.Loading(null)
            )

    /**
     * Holds the usage list last given to syncTimePackagesUsage; each new list restarts the
     * time-package request through the combine below.
     */
    private val lastTimePackageUsages = MutableStateFlow<List<TimePackageUsage>>(emptyList())

    private val hasEverSubscribedFromDb = premiumStatusRepository.hasEverSubscribed

    override val type = BillingType.CLOUD_PAYMENT

    /**
     * Restore is offered once any premium-state response has arrived; the Loading states carry
     * null data.
     */
    override val isRestoreEnabled: Flow<Boolean> = devicePremiumStateFlow.map { it.data != null }

    /**
     * Null tokens are filtered out before the combine, so `token!!` cannot throw. Nothing is
     * requested until a token exists, and after sign-out the last packages stay as the value until
     * a new token or usage list arrives.
     */
    override val activeTimePackages: StateFlow<Resourcer<List<ActiveTimePackage>>> = currTokenFlow
        .filterNot { it == null }
        .distinctUntilChanged()
        .combine(lastTimePackageUsages) { token, usages -> token!! to usages }
        .flatMapLatest { (token, usages) ->
            updateTimePackagesTrigger.flatMapLatest {
                // Each emission from updateTimePackagesTrigger repeats the request with the same
                // token and usages.
                requestActiveTimePackages(token, usages)
            }
        }
        .stateIn(
            supervisorScope + ioDispatcher,
            SharingStarted.WhileSubscribed(),
            Resourcer.Loading(null)
        )

    /**
     * Reports true if either source has data: a non-empty time-package list or a premium state
     * with active subscriptions. distinctUntilChanged suppresses repeats from polling.
     */
    override val hasEverSubscribed: Flow<Boolean> =
        combine(
            activeTimePackages.map { !it.data.isNullOrEmpty() },
            devicePremiumStateFlow.map { it.data.hasActiveSubscriptions() }
        ) { anyTimePackage, anySubscription ->
            anyTimePackage || anySubscription
        }.distinctUntilChanged()

    /**
     * Only stores the list; the request happens when activeTimePackages is collected and its
     * combine sees the new value.
     */
    override suspend fun syncTimePackagesUsage(packages: List<TimePackageUsage>) {
        lastTimePackageUsages.value = packages
    }

    /**
     * Each id waits for the first non-loading value. A missing or failed value is logged and
     * replaced by an empty id, so the payment start still goes ahead without it.
     */
    private suspend fun fetchAnalyticsIds(): AnalyticsIds {
        val fbClientId = with(appInfo.getFbClientId()) {
            val r = getOrAwait { !it.isLoading }
            if (r != null && r.isSuccess) {
                r.asSuccess().data
            } else {
                logService.logError(this@BillingQuasavia.tag, "get_fb_client_id_error", r?.error)
                ""
            }
        }

        val yaClientId = with(appInfo.getYaClientId()) {
            val r = getOrAwait { !it.isLoading }
            if (r != null && r.isSuccess) {
                r.asSuccess().data
            } else {
                logService.logError(this@BillingQuasavia.tag, "get_ya_client_id_error", r?.error)
                ""
            }
        }

        return AnalyticsIds(fbClientId, yaClientId)

    }

    /**
     * Emits Loading, then loops until cancelled: request, emit Success or Loading, then wait. The
     * loop ends only through cancellation, when the token or trigger changes or the last collector
     * leaves.
     */
    private fun createPremiumStateRequestFlow(
        token: String
    ): Flow<Resourcer<DevicePremiumStateResponse>> {
        return flow {
            Log.d(tag, "createPremiumStateRequestFlow")
            emit(Resourcer.Loading(null))
            while (currentCoroutineContext().isActive) {
                val premiumState = try {
                    webservice.devicePremiumState(token)
                } catch (t: Throwable) {
                    // A failure whose message contains "HTTP 403" makes the authenticator reset
                    // its token before the error is logged.
                    if (t.message?.contains("HTTP 403") == true) {
                        authenticator.resetToken()
                    }
                    Log.e(tag, t.message ?: "")
                    null
                }
                // The wait is chosen from the response just received. For example, a response with
                // active subscriptions waits 10 hours before the next call unless a trigger
                // restarts the loop first.
                val requestDelay = getPremiumStateRequestDelay(premiumState)
                if (premiumState != null) {
                    emit(Resourcer.Success(premiumState))
                } else {
                    emit(Resourcer.Loading(null))
                }
                delay(requestDelay)
            }
        }
    }

    /**
     * Picks the long wait of 10 hours when the response has active subscriptions and the 10-second
     * wait otherwise.
     */
    private fun getPremiumStateRequestDelay(previousResponse: DevicePremiumStateResponse?): Long =
        if (previousResponse.hasActiveSubscriptions()) UPDATE_SUBSCRIPTIONS_IF_HAS_SUBS_DELAY
        else UPDATE_SUBSCRIPTIONS_DELAY

    /**
     * A zero fail_invoice_id never counts as a change. Otherwise the result is true for the first
     * response, or when the invoice id or the reason differs from the previous response.
     */
    private fun isFailReasonChanged(
        response: DevicePremiumStateResponse,
        prevResponse: DevicePremiumStateResponse?
    ): Boolean =
        response.fail_invoice_id != 0L && (prevResponse == null
                || response.fail_invoice_id != prevResponse.fail_invoice_id
                || response.fail_reason != prevResponse.fail_reason)

    /**
     * Subscription-change offers are recognised only by this exact offerId and then skip the
     * payment screen entirely.
     */
    private fun isSubscriptionChanging(subscriptionOffer: SubscriptionOffer): Boolean =
        subscriptionOffer.offerId == "subscriptionChange"

    /**
     * Returns the current user if the state is already Success. Otherwise it starts authorization
     * and waits up to USER_AUTHENTICATION_AWAIT_TIMEOUT for a Success state, returning null on
     * timeout.
     */
    private suspend fun ensureUserAuthentication(): Authenticator.User? {
        val userState = authenticator.getUserState().filterNot { it.isLoading }.first()
        if (userState.isSuccess) {
            return userState.asSuccess().data
        }
        // The authorize flow starts on the main dispatcher. The wait that follows returns null if
        // no signed-in state appears within 60 s.
        withContext(mainDispatcher) {
            authorizeUser(this)
        }
        return withTimeoutOrNull(USER_AUTHENTICATION_AWAIT_TIMEOUT) {
            authenticator.getUserState().first { it.isSuccess }.asSuccess().data
        }
    }

    /**
     * Keeps calling the service until a response arrives and logs each failure, so it returns only
     * with a response.
     */
    private suspend fun getPremiumState(authToken: String): DevicePremiumStateResponse {
        while (true) {
            val response = runCatching { webservice.devicePremiumState(authToken) }
                .onFailure { logService.logError(tag, "request_devicePremiumState_error", it) }
                .getOrNull()
            if (response != null) return response
        }
    }

    /**
     * An already recorded trial start is returned without a new call. Otherwise the trial is
     * activated, with 1 used when the response has no activation time. A failed activation is
     * logged and returned as Error.
     */
    override suspend fun requestTrialStartTime(authToken: String): Resulter<Long> {
        val premiumState = getPremiumState(authToken)
        premiumState.hourTrialActivatedAt?.let { return Resulter.Success(it.time) }

        val result = runCatching {
            val activatedAt = webservice.activateHourTrial(authToken).activatedAt
            Resulter.Success(activatedAt?.time ?: 1L)
        }.onFailure {
            logService.logError(tag, "on_activateHourTrial_error", it)
        }
        return result.getOrElse { Resulter.Error(it) }
    }

    /**
     * The endpoint depends on the offer type, and only subscriptions send payerAmount. Any
     * failure, including an unsupported offer type, is logged and shows a dialog on the main
     * thread. The null it then returns makes showBillingDialog stop with false.
     */
    private suspend fun requestPaymentStart(
        activity: Activity,
        finalOffer: Offer,
        purchaseExtraInfo: PurchaseExtraInfo,
        user: Authenticator.User,
        payerAmount: Double
    ): PayStartResponse? {
        return try {
            val analyticsIds = fetchAnalyticsIds()

            when (finalOffer) {
                is SubscriptionOffer -> {
                    webservice.payStartV2(
                        PayStartSubscription.fromOffer(
                            finalOffer,
                            purchaseExtraInfo,
                            payerAmount
                        ),
                        user.token,
                        analyticsIds.fbClientId,
                        analyticsIds.yaClientId
                    )
                }

                is TimePackageOffer -> {
                    webservice.payStartTimePackage(
                        PayStartTimePackage.fromOffer(
                            finalOffer,
                            purchaseExtraInfo
                        ),
                        user.token,
                        analyticsIds.fbClientId,
                        analyticsIds.yaClientId
                    )
                }

                else -> {
                    error("Unsupported offer type: ${finalOffer::class.simpleName}")
                }
            }
        } catch (t: Throwable) {
            logService.logError(tag, "pay_start_error", t)
            withContext(mainDispatcher) {
                AlertDialog.Builder(activity)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            null
        }
    }

    /**
     * Sends the server's fail_reason to analytics and shows it in a dialog. A failure while
     * showing the dialog is logged instead of thrown, so the caller still returns false.
     */
    private suspend fun showErrorDialog(
        payStart: PayStartResponse,
        activity: Activity
    ) {
        logService.analyticLog(
            tag,
            "pay_start_fail",
            "reason" to payStart.fail_reason
        )
        try {
            withContext(mainDispatcher) {
                AlertDialog.Builder(activity)
                    .setMessage(payStart.fail_reason)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        } catch (t: Throwable) {
            logService.logError(tag, "on_show_dialog", t)
        }
    }

    /**
     * Forces a fresh server request for the offer's kind and waits for its result. For time
     * packages the purchase counts only if new packages appeared. For subscriptions it counts if
     * the refreshed list is non-empty.
     */
    private suspend fun hasValidSubscription(isSubscriptionOffer: Boolean): Boolean {
        //update the server state to get the latest actual state
        if (!isSubscriptionOffer) {
            val lastActiveTimePackages = activeTimePackages.value
            updateTimePackagesTrigger.tryEmit(Unit)

            // The `!==` check rejects the value read just before the trigger, and Loading is
            // skipped, so only a result from the new request is taken.
            val newActiveTimePackages = activeTimePackages.first { it !== lastActiveTimePackages && !it.isLoading }
            val newPackages =
                if (lastActiveTimePackages.isSuccess && newActiveTimePackages.isSuccess) {
                    // Example: an old list [A] and a new list [A, B] give [B], so the result is
                    // true. If either state is not Success the difference is empty and the result
                    // is false.
                    newActiveTimePackages.asSuccess().data - lastActiveTimePackages.asSuccess().data.toSet()
                } else {
                    emptyList()
                }
            val bundle = Bundle().apply {
                putBoolean("hasNewPackages", newPackages.isNotEmpty())
                putString("new", newPackages.joinToString())
                putString("current", lastActiveTimePackages.data.toString())
            }
            logService.analyticLog(tag, "check_new_time_packages", bundle)
            return newPackages.isNotEmpty()
        } else {
            val lastActiveSubscriptions = activeSubscriptions.value
            updateDevicePremiumStateTrigger.tryEmit(Unit)

            // The wait condition comes from currentSubscriptions, which receives the value read
            // before the trigger.
            val newActiveSubscriptions = activeSubscriptions.first { currentSubscriptions(lastActiveSubscriptions, it) }
            logService.analyticLog(tag,
                "is_active_subs_from_back_not_null_empty",
                "extra" to !newActiveSubscriptions.data.isNullOrEmpty()
            )
            return !newActiveSubscriptions.data.isNullOrEmpty()
        }
    }

    /**
     * The user is signed in first, then subscription changes are handled directly; other offers go
     * through payment start, the SDK screen and a server check. The result is false when there is
     * no user, when the start fails, or when the server returns a fail_reason.
     */
    override suspend fun showBillingDialog(
        offer: Offer,
        activity: Activity,
        extraInfo: PurchaseExtraInfo
    ): Boolean {
        logService.analyticLog(tag, "show_billing_dialog")
        val user = ensureUserAuthentication()
        if (user == null) {
            logService.analyticLog(tag, "billing_dialog_aborted", "user is null")
            return false
        }

        if (offer is SubscriptionOffer && isSubscriptionChanging(offer)) {
            logService.analyticLog(tag, "subscription_change", "offer - $offer")
            return subscriptionChange(offer, user)
        }

        // A trial offer charges 1.0 per unit and other offers charge finalPrice. The total is
        // multiplied by orderedCount, so finalPrice 299.0 with count 2 gives 598.0.
        val payerAmount = if (offer.hasTrial()) 1.0
        else offer.finalPrice

        val finalPayerAmount = payerAmount * offer.orderedCount

        val payStart = requestPaymentStart(
            activity,
            offer,
            extraInfo,
            user,
            finalPayerAmount
        ) ?: return false

        if (payStart.fail_reason.isNotEmpty()) {
            showErrorDialog(payStart, activity)
            return false
        }

        // amount is the Double's text, for example "598.0", and the invoice id is written in base
        // 10; logPurchaseEvent later uses this invoiceId as the transaction id.
        val paymentData = PaymentData(
            amount = finalPayerAmount.toString(),
            currency = offer.currencyCode,
            invoiceId = payStart.invoice_id.toString(10),
            description = "Подписка на доступ к Simple VPN Premium",
            accountId = user.uid,
            email = user.email,
            payer = PaymentDataPayer(
                phone = user.phoneNumber
            ),
            jsonData = "",
        )
        // The id depends on test mode, which needs both the stored flag and a debug build.
        val billingId = getBillingId()
        val paymentConfig = PaymentConfiguration(
            billingId,
            paymentData,
            null
        )
        // Starts the payment screen and waits for its result to check the purchase
        return channelFlow {
            // The result listener is launched before the SDK screen starts. Any activity result
            // for the request code, whatever its outcome, leads to the server check, not to a
            // verdict from the result itself.
            launch {
                onActivityResultFlow.first()
                val isPurchased = hasValidSubscription(offer is SubscriptionOffer)
                if (isPurchased) {
                    logPurchaseEvent(paymentData, offer)
                }
                // The outer first() takes this one value and then cancels the channel flow.
                send(isPurchased)
            }
            withContext(mainDispatcher) {
                // The SDK is started on the main dispatcher with REQUEST_CODE_PAYMENT, the same
                // code onActivityResultFlow listens for.
                QuasaviaSDK.getInstance().start(paymentConfig, activity, REQUEST_CODE_PAYMENT)
            }
        }.first()
    }

    /**
     * Returns true whenever the call completes without throwing, and the response body is not
     * inspected. Any exception is logged and gives false.
     */
    private suspend fun subscriptionChange(
        subscriptionOffer: SubscriptionOffer,
        user: Authenticator.User
    ): Boolean = withContext(ioDispatcher) {
        try {
            webservice.subscriptionChange(
                subscriptionOffer.toSubscriptionChange(),
                user.token
            )
        } catch (t: Throwable) {
            logService.logError(tag, "subscriptionChange_error", t)
            return@withContext false
        }
        return@withContext true
    }

    /**
     * The stored flag is checked first, and the live flows are read only when that flag is false.
     */
    private suspend fun hasEverSubscribedFromAllSource() =
        hasEverSubscribedFromDb.first() || hasEverSubscribed.first()

    /**
     * Offers without a trial, or users who never subscribed, pass through unchanged. Otherwise the
     * reoffer dialog decides: accept gives Success with the discounted copy, decline gives an
     * Error.
     */
    private suspend fun SubscriptionOffer.checkAndReoffer(activity: Activity): Resulter<SubscriptionOffer> {
        if (!hasTrial()) return Resulter.Success(this)

        val hasEverSubscribed = hasEverSubscribedFromAllSource()

        if (!hasEverSubscribed) return Resulter.Success(this)

        logService.analyticLog(tag, "reoffer_started")

        return showReofferDialog(this, activity).run {
            if (first) {
                logService.analyticLog(tag, "reoffer_accepted")
                Resulter.Success(second)
            } else {
                logService.analyticLog(tag, "reoffer_declined")
                Resulter.Error(Exception("reoffer_declined"))
            }
        }
    }

    private suspend fun showReofferDialog(
        reoffer: SubscriptionOffer,
        activity: Activity,
    ): Pair<Boolean, SubscriptionOffer> {
        // Example: 299_000_000 micros shows as 299.00. Multiplying before dividing gives a reoffer
        // price of 209_300_000 micros, shown as 209.30.
        val currentPrice = reoffer.priceMicros / 1_000_000.0
        val reofferPrice = reoffer.priceMicros * 70 / 100 // скидка 30%
        val resources = activity.resources

        val reofferDurationText = adaptToDurationText(reoffer.humanReadableDuration(resources), false)

        // String.format uses the default locale, so the decimal separator can be a comma on some
        // devices.
        val currentPriceText = String.format("Старая цена: %.2f RUB", currentPrice)
        val reofferPriceText = String.format("Новая цена: %.2f RUB (-30%%)", reofferPrice / 1_000_000.0)

        val timePackage = "Период подписки: $reofferDurationText "

        val title = "⚠\uFE0F Ранее у вас уже был активирован бесплатный пробный период,\n" +
                "поэтому  стоимость подписки будет списана сразу же в полном объеме.\n"+
                "\n"+
                 "Хотите оформить  подписку с персональной скидкой 30%?\n"+
                currentPriceText+"\n"+ reofferPriceText
        val suffix = "\n\nПосле оформления средства будут списываться автоматически в конце каждого периода.\n" +
                timePackage +
                "\n"

        // Suspends until OK, Cancel or dismissal. The isActive checks ensure only the first
        // callback resumes the continuation.
        val isConfirmed = withContext(mainDispatcher) {
            suspendCancellableCoroutine { continuation ->
                AlertDialog.Builder(activity)
                    .setMessage(title + suffix)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        if (continuation.isActive) continuation.resume(true)
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        if (continuation.isActive) continuation.resume(false)
                    }
                    .setOnCancelListener {
                        if (continuation.isActive) continuation.resume(false)
                    }
                    .show()
            }
        }

        // Returns the discounted copy with its description cleared, whatever the choice; the
        // caller uses it only when the first value is true.
        return isConfirmed to reoffer.copy(priceMicros = reofferPrice, description = "")
    }

    /**
     * Logs a Firebase purchase event with one item of quantity 1. The price and value both come
     * from the offer's sum, and the transaction id is the invoice id.
     */
    private fun logPurchaseEvent(payment: PaymentData, itemDetails: Offer) {
        val itemName: String =
            if (itemDetails is SubscriptionOffer) itemDetails.name
            else itemDetails.productId

        val item = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, itemDetails.productId)
            putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "in_app_purchase")
            putDouble(FirebaseAnalytics.Param.PRICE, itemDetails.sum)
            putString(FirebaseAnalytics.Param.CURRENCY, itemDetails.currencyCode)
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val items = ArrayList<Bundle>().apply {
            add(item)
        }

        val purchase = Bundle().apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, payment.invoiceId)
            putString(FirebaseAnalytics.Param.AFFILIATION, "CP")
            putString(FirebaseAnalytics.Param.CURRENCY, itemDetails.currencyCode)
            putDouble(FirebaseAnalytics.Param.VALUE, itemDetails.sum)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items)
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, purchase)
    }

    override fun getSubscriptionOffers(filters: List<SubscriptionOfferFilter>): Flow<Resulter<List<SubscriptionOffer>>> =
        subscriptionOffersFlow(filters)

    override fun getTimePackageOffers(filters: List<TimePackageOfferFilter>): Flow<Resulter<List<TimePackageOffer>>> =
        timePackageOffersFlow(filters)

    private suspend fun getBillingId(): String {
        val isTestEnv = isTestEnvModeEnabled.first()
        return if (isTestEnv) {
            "YOUR_TEST_PUBLIC_ID"
        } else {
            "YOUR_PUBLIC_ID"
        }
    }

    /**
     * Emits Loading and then hands the call to retryOrGetLast with 5 and 2000 ms. The final result
     * is emitted; if that result is an Error it is then thrown, and catch swallows it. That Error
     * stays the visible value until a trigger or a new token or usage list starts another request.
     */
    private fun requestActiveTimePackages(
        token: String,
        packageUsages: List<TimePackageUsage>
    ): Flow<Resourcer<List<ActiveTimePackage>>> = flow {
        emit(Resourcer.Loading(null))
        val result = retryOrGetLast(5, 2.seconds.inWholeMilliseconds) {
            try {
                Resulter.Success(
                    webservice.activeTimePackages(
                        token,
                        packageUsages.map { it.asRequestBody }
                    ).map { it.getAsTimePackage() }
                )
            } catch (t: Throwable) {
                Resulter.Error(t)
            }
        }
        emit(result.toResourcer())
        if (result.isError) {
            throw result.getAsError()
        }
    }.catch { }
        .distinctUntilChanged()

    /**
     * Each usage is sent with its invoice id and total spent milliseconds.
     */
    private val TimePackageUsage.asRequestBody
        get() = TimePackageUsageRequest(
            this.invoiceId,
            totalSpentMillis
        )

    /**
     * The trial is disabled if enforcement has started, flow 4 has started, or the user has ever
     * subscribed from any source; the checks stop at the first true.
     */
    internal suspend fun getShouldDisableTrial() =
        isPremiumEnforcementStarted.first() || userFlowSaver.isFlow4Started()
                || hasEverSubscribedFromAllSource()

    /**
     * REQUEST_CODE_PAYMENT ties the SDK start to the activity-result flow. The delays set the poll
     * interval: 10 seconds without active subscriptions and 10 hours with them.
     */
    companion object {
        private const val REQUEST_CODE_PAYMENT = 136
        private val USER_AUTHENTICATION_AWAIT_TIMEOUT = secondsToMillis(60)
        private val UPDATE_SUBSCRIPTIONS_DELAY = secondsToMillis(10)
        private val UPDATE_SUBSCRIPTIONS_IF_HAS_SUBS_DELAY = hoursToMillis(10)
    }
}
