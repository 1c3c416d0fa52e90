/*
 * Builds the state for a paywall screen. It holds the offer the user picked, exposes the sorted
 * offers from the base class paired with a trial-switch flag, and forwards purchases using the
 * picked offer. Calls to tryToSwitchTrial re-emit a trigger that restarts the offers mapping, so
 * the flag is recomputed from whichever offer is selected at that moment. The first successful
 * offers result always carries false; later ones depend on the selection.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.bro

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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class PaywallBroViewModel(
    purchaseManager: PurchaseManager,
    logService: LogService,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    helperShowPrivacy: HelperShowPrivacy,
    metricsCollector: PaywallMetricsCollector,
    userFlow: UserFlowSaver,
) : PaywallViewModel(
    helperShowPrivacy,
    purchaseManager,
    logService,
    defaultDispatcher,
    mainDispatcher,
    metricsCollector,
    userFlow,
    2,
    PaywallType.BRO.meta.tag,
) {

    private val _selectedSubscriptionOffer = MutableStateFlow<SubscriptionOffer?>(null)
    val selectedOffer = _selectedSubscriptionOffer.asStateFlow()

    /**
     * Replay keeps the init emission until the offers collector subscribes, because offers is
     * initialised after the init block. The extra buffer lets tryEmit there succeed without
     * suspending.
     */
    private val switchTrialEnabledTrigger = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)

    init {
        switchTrialEnabledTrigger.tryEmit(Unit)
    }

    /**
     * This flag is shared across every restart of the inner flow, so only the first Success in
     * this ViewModel's lifetime is forced to false. Loading and Error results leave it unchanged.
     */
    private var isFirstsOfferRender = true

    // Success pairs a trial-switch flag with the offers: false on the first render,
    // afterwards true unless the selected offer has a trial.
    val offers = switchTrialEnabledTrigger.flatMapLatest {
        sortedNonEmptySubscriptionOffers.map {
            when(it){
                is Resourcer.Error -> Resourcer.Error(it.error)
                is Resourcer.Loading -> Resourcer.Loading()
                is Resourcer.Success -> Resourcer.Success(
                    (if (isFirstsOfferRender) {
                        isFirstsOfferRender = false
                        false
                    }else{
                        selectedOffer.value == null || !selectedOffer.value!!.hasTrial()
                    }) to it.data
                )
            }
        }
    }.stateIn(viewModelScope + defaultDispatcher, SharingStarted.Eagerly, Resourcer.Loading())

    val reviewsData = listOf(
        "Milo Tran" to "Great working fast connection i love it",
        "Jordan Pike" to "Solid five stars! Very beautiful and" +
                " user-friendly interface, and super speed",
        "Rowan Hale" to "I love this VPN is very fast and has no network problem, it can connect for long time",
        "Casey Brook" to "It works well...Thanks for your service",
        "Quinn Avery" to "This vpn is very simple and very good ILike this app",
    )

    fun makePurchase(activity: Activity) {
        // Passes null when no offer has been selected yet.
        super.makePurchase(activity, selectedOffer.value)
    }

    fun selectOffer(subscriptionOffer: SubscriptionOffer) {
        // Selecting an offer does not by itself recompute the offers flag; that happens only on
        // the next tryToSwitchTrial.
        _selectedSubscriptionOffer.value = subscriptionOffer
    }

    fun tryToSwitchTrial() {
        viewModelScope.launch {
            // This is launched because emit suspends. Each emission makes flatMapLatest cancel the
            // previous mapping and map the latest offers again against the current selection.
            switchTrialEnabledTrigger.emit(Unit)
        }
    }
}
