/*
 * Backs the astro paywall: it holds the offer the user has picked and publishes the offer list
 * together with a flag saying whether trial is off. Each signal on an internal trigger restarts
 * collection of the base class's sorted offers, and the result is held in a state flow that starts
 * as Loading. The UI selects an offer, may ask to re-check the trial state, and then buys the
 * selected offer.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.astro

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class PaywallAstroViewModel(
    purchaseManager: PurchaseManager,
    logService: LogService,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    helperShowPrivacy: HelperShowPrivacy,
    metricsCollector: PaywallMetricsCollector,
    userFlow: UserFlowSaver,
) : PaywallViewModel(
    helperShowPrivacy = helperShowPrivacy,
    purchaseManager = purchaseManager,
    logService = logService,
    defaultDispatcher = defaultDispatcher,
    mainDispatcher = mainDispatcher,
    metricsCollector = metricsCollector,
    userFlow = userFlow,
    maxOffers = 3,
    paywallTag = PaywallType.ASTRO.meta.tag
) {

    /**
     * Stays null until selectOffer is called; both the purchase and the trial flag read its
     * current value.
     */
    private val _selectedSubscriptionOffer = MutableStateFlow<SubscriptionOffer?>(null)
    val selectedOffer = _selectedSubscriptionOffer.asStateFlow()

    /**
     * replay = 1 plus the tryEmit at creation means flatMapLatest receives a first signal and
     * starts collecting offers right away. Later emits cancel the previous inner collection and
     * start a new one.
     */
    private val switchTrialEnabledTrigger = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
    ).apply {
        tryEmit(Unit)
    }
    /**
     * Set to false on the first Success mapped, so only that render forces trial on.
     */
    private var isFirstsOfferRender = true

    val offers = switchTrialEnabledTrigger
        .flatMapLatest {
            sortedNonEmptySubscriptionOffers.map {
                when (it) {
                    is Resourcer.Error -> Resourcer.Error(it.error)
                    is Resourcer.Loading -> Resourcer.Loading()
                    is Resourcer.Success -> {
                        // First Success gives false. After that: selected offer has trial gives
                        // false; no trial or nothing selected gives true.
                        val isTrialNotEnabled = if (isFirstsOfferRender.also {
                                // on first time need to select trial
                                isFirstsOfferRender = false
                            }) false
                        else selectedOffer.value?.hasTrial()?.not() ?: true
                        Resourcer.Success(isTrialNotEnabled to it.data)
                    }
                }
            }
        }.stateIn(
            CoroutineScope(viewModelScope.coroutineContext + defaultDispatcher),
            SharingStarted.Eagerly,
            Resourcer.Loading(),
        )

    fun makePurchase(activity: Activity) {
        // The selected offer is passed as is, so it is null if nothing was selected.
        super.makePurchase(activity, selectedOffer.value)
    }

    fun selectOffer(subscriptionOffer: SubscriptionOffer) {
        _selectedSubscriptionOffer.value = subscriptionOffer
    }

    /**
     * Re-emitting restarts the offer mapping, so the flag is computed again from the current
     * selection.
     */
    fun tryToSwitchTrial() {
        viewModelScope.launch {
            //if no trial then try to enable trial
            switchTrialEnabledTrigger.emit(Unit)
        }
    }
}
