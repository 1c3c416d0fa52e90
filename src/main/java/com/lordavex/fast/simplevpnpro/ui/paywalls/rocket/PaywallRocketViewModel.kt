/*
 * Backs the rocket paywall by holding the user's chosen subscription offer and exposing the base
 * class's offers stream, paired with a flag that says whether a trial should be visible. Each call
 * to tryToSwitchTrial re-emits a trigger, which restarts collection of the offers and recomputes
 * that flag from the current selection. makePurchase buys whatever offer was last passed to
 * selectOffer.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.rocket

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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PaywallRocketViewModel(
    purchaseManager: PurchaseManager,
    logService: LogService,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    helperShowPrivacy: HelperShowPrivacy,
    metricsCollector: PaywallMetricsCollector,
    userFlow: UserFlowSaver
) : PaywallViewModel(
    helperShowPrivacy,
    purchaseManager,
    logService,
    defaultDispatcher,
    mainDispatcher,
    metricsCollector,
    userFlow,
    2,
    PaywallType.ROCKET.meta.tag
) {

    private val _selectedSubscriptionOffer = MutableStateFlow<SubscriptionOffer?>(null)
    val selectedOffer = _selectedSubscriptionOffer.asStateFlow()

    // Seeded with one value so the offers are loaded right away.
    private val switchTrialEnabledTrigger: MutableSharedFlow<Unit> = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1
    ).apply { tryEmit(Unit) }

    /**
     * Read and cleared inside the Success branch, so only the first successful emission skips the
     * selection check.
     */
    private var isFirstsOfferRender = true

    /**
     * flatMapLatest cancels the previous inner collection on each trigger. stateIn with Eagerly
     * starts collecting on the default dispatcher as soon as the view model is built, showing
     * Loading until the first result.
     */
    val offers = switchTrialEnabledTrigger.flatMapLatest {
        sortedNonEmptySubscriptionOffers.map { resourcer ->
            when (resourcer) {
                is Resourcer.Error -> {
                    // Error and Loading are re-created rather than passed through because the
                    // Success payload type changes to a Pair.
                    Resourcer.Error(resourcer.error)
                }

                is Resourcer.Loading -> {
                    Resourcer.Loading()
                }

                is Resourcer.Success -> {
                    // The first Success always yields false. Later ones yield true when nothing is
                    // selected or the selected offer has no trial. For example, if an offer with a
                    // trial is selected, the flag is false.
                    val isTrialVisible = if (isFirstsOfferRender) {
                        isFirstsOfferRender = false
                        false
                    } else {
                        val selectedOffer = selectedOffer.value
                        selectedOffer == null || !selectedOffer.hasTrial()
                    }
                    Resourcer.Success(Pair(isTrialVisible, resourcer.data))
                }
            }
        }
    }.stateIn(
        scope = CoroutineScope(viewModelScope.coroutineContext + defaultDispatcher),
        started = SharingStarted.Eagerly,
        initialValue = Resourcer.Loading()
    )

    fun makePurchase(activity: Activity) {
        // Passes null to the base class if selectOffer was never called.
        super.makePurchase(activity, _selectedSubscriptionOffer.value)
    }

    fun selectOffer(subscriptionOffer: SubscriptionOffer) {
        _selectedSubscriptionOffer.value = subscriptionOffer
    }

    fun tryToSwitchTrial() {
        // emit is a suspend call, so it runs in viewModelScope and callers need not be in a
        // coroutine.
        viewModelScope.launch {
            switchTrialEnabledTrigger.emit(Unit)
        }
    }
}
