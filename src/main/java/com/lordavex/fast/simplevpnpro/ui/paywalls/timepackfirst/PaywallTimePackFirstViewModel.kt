/*
 * Drives a paywall that sells time packages: it loads the package offers for the current user
 * flow, orders them by duration and trims them to three fixed offers plus one flexible offer. It
 * then combines them with the user's chosen offer and an hour count into one PackagesData state
 * for the screen. Screen events arrive through onAction, which updates the selection and hour
 * count or starts navigation, legal pages or a purchase. Offers are mutable objects: orderedCount
 * is set on them while building the view data and again before buying.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.hoursToMillis
import com.lordavex.common.withoutZeros
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.core.common.getHumanReadableDurationInMinutesOrHours
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.fast.simplevpnpro.ui.paywalls.OffersListEmptyException
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PaywallTimePackFirstViewModel(
    purchaseManager: PurchaseManager,
    logService: LogService,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    helperShowPrivacy: HelperShowPrivacy,
    metricsCollector: PaywallMetricsCollector,
    private val appContext: Context,
    userFlow: UserFlowSaver,
    premiumRepo: PremiumStatusRepository
) : PaywallViewModel(
    helperShowPrivacy,
    purchaseManager,
    logService,
    defaultDispatcher,
    mainDispatcher,
    metricsCollector,
    userFlow,
    0,
    paywallTag = PaywallType.TIME_PACK_FIRST.meta.tag
) {
    /**
     * Collected eagerly from creation and starts as false until the repository emits.
     */
    val hasPurchasedSubscription: StateFlow<Boolean> = premiumRepo.hasPurchasedSubscription.stateIn(
        viewModelScope + defaultDispatcher,
        SharingStarted.Eagerly,
        false
    )
    /**
     * flatMapLatest restarts the plan request for every new user flow value and drops the previous
     * one. An empty trimmed list and source errors both become Error, and both are reported to
     * metrics.
     */
    private val sortedNonEmptyTimePackageOffers: StateFlow<Resourcer<List<TimePackageOffer>>> =
        currentUserFlow.flatMapLatest {
            purchaseManager.getTimePackagePlans(paywallTag).map { packOffers ->
                val offers: Resourcer<List<TimePackageOffer>> = if (packOffers.isSuccess()) {
                    // Sorting comes first, so the three fixed offers kept are the shortest ones.
                    val sortedList = reduceCount(
                        packOffers.asSuccess().data.sortedBy { it.durationMillis },
                        fixedOffers = 3,
                        flexibleOffers = 1
                    )
                    // Any shortfall in reduceCount yields an empty list, which is turned into an
                    // error here rather than shown as an empty screen.
                    if (sortedList.isEmpty()) {
                        Resourcer.Error(OffersListEmptyException())
                    } else {
                        Resourcer.Success(sortedList)
                    }
                } else if (packOffers.isError()) {
                    Resourcer.Error(packOffers.asError().error)
                } else {
                    Resourcer.Loading()
                }
                if (offers.isError()) {
                    metricsCollector.onOfferError(offers.asError().error)
                }
                offers
            }
        }.stateIn(
            viewModelScope + defaultDispatcher, SharingStarted.Eagerly,
            Resourcer.Loading()
        )

    /**
     * Null means the user has not chosen yet, so the most profitable offer is shown as selected.
     */
    private val userSelectedOffer = MutableStateFlow<TimePackageOffer?>(null)

    private val addedHours = MutableStateFlow(MIN_HOURS)

    /**
     * Recomputed whenever the selection, hour count or offer list changes. A successful list
     * always holds three fixed offers and one flexible offer, so first() and minBy below find an
     * element.
     */
    internal val packagesDataState: StateFlow<Resourcer<PackagesData>> = combine(
        userSelectedOffer,
        addedHours,
        sortedNonEmptyTimePackageOffers,
        transform = { userSelected, hours, packagesResource ->
            packagesResource.map { packages ->
                val mostProfitable = getProfitableOffer(packages)
                // toFlexible writes the hour count into the shared flexible offer object.
                PackagesData(
                    packages.filter { it.isFixed }.map { it.toFixed() },
                    packages.filter { !it.isFixed }.first().toFlexible(hours),
                    selectedOffer = userSelected ?: mostProfitable,
                    profitableOffer = mostProfitable
                )
            }
        }
    ).stateIn(
        viewModelScope + defaultDispatcher, SharingStarted.Eagerly,
        Resourcer.Loading()
    )

    /**
     * The value is assigned inside a coroutine on viewModelScope, not directly.
     */
    private fun selectOffer(offer: TimePackageOffer) {
        viewModelScope.launch {
            userSelectedOffer.value = offer
        }
    }

    private fun setHours(newValue: Int) {
        // Out-of-range input is clamped, for example 0 becomes 1 and 1500 becomes 999.
        addedHours.value = newValue.coerceIn(MIN_HOURS, MAX_HOURS)
    }

    private fun incrementHour() {
        // At 999 the value stays unchanged.
        if (addedHours.value < MAX_HOURS) addedHours.value = addedHours.value + 1
    }

    private fun decrementHour() {
        // At 1 the value stays unchanged.
        if (addedHours.value > MIN_HOURS) addedHours.value = addedHours.value - 1
    }

    /**
     * Formats a length in milliseconds as minutes or hours, always including the number.
     */
    private fun Resources.humanReadableDuration(millis: Long): String =
        getHumanReadableDurationInMinutesOrHours(this, millis)
            .adaptToDurationText(alwaysWithAmount = true)

    /**
     * Writes orderedCount into the wrapped plan in place and returns that same object. Fixed plans
     * get 1 and flexible plans get the hour count stored in the OfferData.
     */
    private fun OfferData.toOffer(): TimePackageOffer {
        return when (this) {
            is OfferData.Fixed -> {
                this.plan.apply {
                    orderedCount = 1
                }
            }
            is OfferData.Flexible -> {
                this.plan.apply {
                    orderedCount = this@toOffer.addedHours
                }
            }
        }
    }

    private fun getProfitableOffer(offers: List<TimePackageOffer>): TimePackageOffer {
        return offers.filter { it.isFixed }
            .minBy {
                it.finalPriceMicros.toDouble() / it.durationMillis
            }
    }

    private fun TimePackageOffer.toFixed(): OfferData.Fixed {
        val periodDuration = appContext.resources.humanReadableDuration(millis = this.durationMillis)
        // Scales the package price to one hour by multiplying by one hour's millis divided by the
        // package length. For example, a 3 h package priced 6 gives 6 × 1/3 = 2.
        val perHourPriceText = "1 \u0447\u0430\u0441 - " +
            this.finalPrice.times(hoursToMillis(1).toDouble() / this.durationMillis).withoutZeros() +
                    " " + this.currencyCode

        // The header uses the ordered duration, not the package's base duration.
        val orderDuration = appContext.resources.humanReadableDuration(millis = this.orderedDuration)
        val totalPrice = this.sum.withoutZeros() + " " + this.currencyCode
        return OfferData.Fixed(
            plan = this,
            amountsHeader = orderDuration,
            priceText = perHourPriceText,
            sumText = totalPrice
        )
    }

    private fun TimePackageOffer.toFlexible(addedHours: Int): OfferData.Flexible {
        // Assigned before sum is read for the total text. It mutates the offer that the list and
        // Buy later use.
        this.orderedCount = addedHours
        val packDuration =
            appContext.resources.humanReadableDuration(millis = this.durationMillis)
        // The label shows the base package duration and its single-unit price. The total uses sum.
        val packPriceText = "$packDuration - ${this.finalPrice.withoutZeros()} ${this.currencyCode}"
        val totalPrice = "${this.sum.withoutZeros()} ${this.currencyCode}"
        return OfferData.Flexible(
            plan = this,
            addedHours = addedHours,
            priceText = packPriceText,
            sumText = totalPrice,
            minHours = MIN_HOURS, maxHours = MAX_HOURS
        )
    }

    // Keeps the first fixed and flexible offers; empty if there are not enough of either kind.
    private fun reduceCount(
        offersRow: List<TimePackageOffer>,
        fixedOffers: Int,
        flexibleOffers: Int
    ): List<TimePackageOffer> {
        // Example: two fixed and three flexible offers give 2 + 1 = 3 items, which is not 4, so
        // the result is empty. Extra fixed offers beyond three are dropped in list order.
        val newPlans = offersRow.filter { it.isFixed }.take(fixedOffers)
            .plus(offersRow.filter { !it.isFixed }.take(flexibleOffers))
        return if (newPlans.size == fixedOffers + flexibleOffers) {
            newPlans
        } else emptyList()
    }

    internal fun onAction(action: UserAction, fragment: Fragment) {
        when (action) {
            UserAction.Close -> {
                // Leaves the paywall by popping the navigation stack.
                fragment.findNavController().navigateUp()
            }

            UserAction.Terms -> {
                showTerms(fragment.activity)
            }

            UserAction.Privacy -> {
                showPrivacy(fragment.activity)
            }

            is UserAction.Buy -> {
                // For a flexible offer, the current hour count is copied into orderedCount before
                // purchase so the order matches the stepper. Fixed offers are passed unchanged.
                makePurchase(
                    fragment.activity,
                    selectedOffer = action.selectedOffer
                        .also { if (!it.isFixed) it.orderedCount = addedHours.value }
                )
            }

            is UserAction.AddHour -> {
                // Selecting the offer first makes the flexible offer being adjusted the
                // highlighted one.
                selectOffer(action.selectedOffer)
                incrementHour()
            }

            is UserAction.RemoveHour -> {
                selectOffer(action.selectedOffer)
                decrementHour()
            }

            is UserAction.SetHours -> {
                // The new value is clamped by setHours, so any typed number is accepted without
                // error.
                selectOffer(action.selectedOffer)
                setHours(action.newValue)
            }

            is UserAction.OfferSelect -> {
                selectOffer(action.selectedOffer)
            }
        }
    }

    companion object {
        /**
         * Bounds for the flexible hour count, enforced by setHours, incrementHour and
         * decrementHour and passed to the UI in toFlexible.
         */
        const val MIN_HOURS = 1
        const val MAX_HOURS = 999
    }
}
