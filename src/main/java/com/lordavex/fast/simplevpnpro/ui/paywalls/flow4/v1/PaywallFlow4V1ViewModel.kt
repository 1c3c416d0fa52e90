/*
 * Drives a paywall screen whose main action starts a free trial. It ensures there is an
 * authenticated user, starting authorization and waiting for it when there is none, then requests
 * a trial start time and hands it to premium enforcement before navigating back. Two eagerly
 * started state flows turn the inherited firstOffer into a trial label and a "currency
 * price/duration" string. The activation job and the auth-wait timeout are shared: onResume
 * shortens the timeout while activation runs, and the job's completion restores it and clears the
 * purchase-in-progress flag.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.isRussiaLang
import com.lordavex.common.withoutZeros
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.logger.api.LogService
import javax.inject.Provider
import java.util.Date
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * The base class receives null and the FLOW_4_V1 meta tag alongside the shared services.
 */
internal class PaywallFlow4V1ViewModel(
    purchaseManager: PurchaseManager,
    helperShowPrivacy: HelperShowPrivacy,
    private val appContext: Context,
    logService: LogService,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher, metricsCollector: PaywallMetricsCollector,
    private val premiumEnforcement: PremiumEnforcement,
    private val authenticatorProvider: Provider<Authenticator>,
    @CompletedJob private val completedJob: Job,
    userFlow: UserFlowSaver,
) : PaywallViewModel(
    helperShowPrivacy, purchaseManager, logService,
    defaultDispatcher, mainDispatcher,
    metricsCollector, userFlow,
    null, PaywallType.FLOW_4_V1.meta.tag
) {

    /**
     * Resolved through the provider only on first access, which happens inside activation.
     */
    private val authenticator: Authenticator by lazy { authenticatorProvider.get() }

    /**
     * How long authProcessStarted waits for authorization to begin: 30000 seconds by default,
     * lowered to 10 seconds by onResume during activation and reset when the activation job
     * completes.
     */
    private val activateFreeTrialUserTokenAwaitTimeout = MutableStateFlow(30000.seconds)

    /**
     * Starts as the injected completed job, so isActive is false until the first activation; each
     * activateFreeTrialAndClose call replaces it.
     */
    private var activateFreeTrialAndCloseJob: Job = completedJob

    // Waits for the authenticator to report loading; the wait restarts whenever the timeout changes.
    private suspend fun authProcessStarted(): Boolean {
        // Example: after 5 s of the 30000 s wait, onResume sets 10 s, so mapLatest cancels the
        // running wait and starts a new 10 s one; if no loading state arrives, withTimeoutOrNull
        // yields null and the method returns false.
        return activateFreeTrialUserTokenAwaitTimeout
            .mapLatest { timeout ->
                withTimeoutOrNull(timeout) {
                    authenticator.getUserState().first { it.isLoading }
                } != null
            }.first()
    }

    private fun createTrialLabelText(subscriptionOffer: SubscriptionOffer?): String? {
        // A null offer gives a null label.
        return subscriptionOffer?.let { offer ->
            val daysText = offer.run {
                val resources =
                    appContext.resources
                val delimiter =
                    if (isRussiaLang()) " " else "-"
                trialHumanReadableDuration(resources)
                    .adaptToDurationText(true, delimiter)
            }
            // Blank duration text becomes null, which makes purchaseScreenData emit an Error.
            if (daysText.isNotBlank()) daysText else null
        }
    }

    private fun formatOfferPrice(subscriptionOffer: SubscriptionOffer): String? {
        // The discounted price is preferred, with the regular price as the fallback; both go
        // through withoutZeros.
        val price = subscriptionOffer.formattedPriceWithDiscount()?.withoutZeros()
            ?: subscriptionOffer.formattedPrice().withoutZeros()

        val resources = appContext.resources

        val openPriceDuration = subscriptionOffer
            .humanReadableDuration(resources)
            .adaptToDurationText()
            .takeIf { it.isNotBlank() }

        // Without a readable duration, the offer is logged and null is returned, so both screen
        // flows emit an Error.
        if (openPriceDuration == null) {
            logService.logError(
                "humanReadableDurationError$tag",
                Exception(subscriptionOffer.toString())
            )
            return null
        }

        val currencyCode = subscriptionOffer.currencyCode
        // For example, currency code USD, price 4.99 and duration text month give "USD
        // 4.99/month".
        return "$currencyCode $price/$openPriceDuration"
    }

    fun onResume() {
        viewModelScope.launch {
            // The timeout is shortened only if activation is still running 200 ms after resume.
            delay(200)
            if (activateFreeTrialAndCloseJob.isActive) {
                logService.analyticLog(tag, "decrease_start_auth_wait_timeout")
                activateFreeTrialUserTokenAwaitTimeout.value = 10.seconds
            }
        }
    }

    fun activateFreeTrialAndClose(fragment: Fragment) {
        // The stored reference is overwritten, and a previous job is not cancelled here; the work
        // runs on the default dispatcher.
        activateFreeTrialAndCloseJob = viewModelScope.launch(defaultDispatcher) {
            // Set at the start and cleared in invokeOnCompletion, whichever way the job ends,
            // including early returns and cancellation.
            _purchaseInProcess.value = true
            // Waits for the first settled user state; null data means nobody is signed in.
            val currentUserRes = authenticator.getUserState().first { !it.isLoading }
            val currentUser = currentUserRes.data
                ?: run {
                    // Authorization is started before waiting for it to report loading; a timeout
                    // ends the job with an error toast.
                    authenticator.startAuthorizeFlow()
                    logService.analyticLog(tag, "authProcessStarted")
                    if (authProcessStarted().not()) {
                        logService.analyticLog(tag, "auth_process_timeout")
                        showErrorToast(appContext)
                        return@launch
                    } else {
                        logService.analyticLog(tag, "wait_new_user")
                        // Requiring a state different from the earlier one keeps the stale no-user
                        // state from being taken as the result.
                        val res = authenticator.getUserState().first {
                            !it.isLoading && it != currentUserRes
                        }
                        if (res.isError) {
                            logService.logError(tag, "token_error", res.asError().error)
                            showErrorToast(appContext)
                            return@launch
                        } else {
                            res.asSuccess().data
                        }
                    }
                }
            logService.analyticLog(tag, "wait_trialStartTime")
            // The user's token is used to ask for the trial start time.
            val result = purchaseManager.requestTrialStartTime(currentUser.token)
            if (result.isError) {
                logService.analyticLog(tag, "activate_trial_error")
                showErrorToast(appContext)
            } else {
                // The success value is cast to Long, read as epoch milliseconds by Date, and
                // handed to startFeature.
                val startFeatureTime = result.getAsSuccess() as Long
                logService.analyticLog(tag, "trialAt", Date(startFeatureTime).toString())
                premiumEnforcement.startFeature(startFeatureTime)
                // Navigation is switched to the main dispatcher because the job runs on the
                // default one.
                withContext(mainDispatcher) { fragment.findNavController().navigateUp() }
            }

        }.also { job ->
            job.invokeOnCompletion {
                // Restores the long wait so the next activation does not inherit a timeout
                // shortened by onResume.
                activateFreeTrialUserTokenAwaitTimeout.value = 30000.seconds
                _purchaseInProcess.value = false
            }
        }

    }


    /**
     * Success requires both the trial label and the price text; if either is null, an Error with
     * an empty Exception is emitted. It starts eagerly in viewModelScope on the default dispatcher
     * with Loading as the initial value.
     */
    internal val purchaseScreenData = firstOffer.map { firstOffer ->
        when {
            firstOffer.isSuccess -> {
                val trialLabelText = createTrialLabelText(
                    firstOffer.asSuccess().data
                )
                val openPriceText = formatOfferPrice(
                    firstOffer.asSuccess().data
                )

                if (trialLabelText != null && openPriceText != null) {
                    Resourcer.Success(
                        PaywallFlow4V1OfferData(
                            trialPeriodText = trialLabelText,
                            priceText = openPriceText,
                            subscriptionOffer = firstOffer.asSuccess().data
                        )
                    )
                } else Resourcer.Error(Exception())
            }
            firstOffer.isError -> {
                Resourcer.Error(firstOffer.asError().error)
            }
            else -> Resourcer.Loading()
        }
    }.stateIn(
        CoroutineScope(viewModelScope.coroutineContext + defaultDispatcher),
        SharingStarted.Eagerly,
        Resourcer.Loading()
    )

    /**
     * Same mapping as purchaseScreenData, but it needs only the formatted price.
     */
    val priceText: Flow<Resourcer<String>> = firstOffer.map { data ->
        when {
            data.isSuccess -> {
                val priceText = formatOfferPrice(
                    data.asSuccess().data
                )

                if (priceText != null) Resourcer.Success(priceText) else Resourcer.Error(
                    Exception()
                )
            }
            data.isError -> Resourcer.Error(data.asError().error)
            else -> Resourcer.Loading()
        }
    }.stateIn(
        CoroutineScope(viewModelScope.coroutineContext + defaultDispatcher),
        SharingStarted.Eagerly,
        Resourcer.Loading()
    )

    fun makePurchase(activity: Activity) {
        // Passes the base class a supplier that waits for the first non-loading offer and returns
        // its data, which can be null when the offer failed.
        makePurchase(activity) {
            firstOffer
                .filterNot { it.isLoading }
                .first()
                .data
        }
    }

}
