/*
 * Builds the data for a paywall screen from the offer list inherited from PaywallViewModel, the
 * offer the user picked, and the hide-mode flag from PaywallStateManager. The picked offer falls
 * back to the first offer of a successful list. That offer and hide mode are turned into one
 * Resourcer of V4OfferPack: rows for every offer, an optional pay description, the button text and
 * a short trial description. selectOffer feeds the picked offer in, and makePurchase reads the
 * current selection when a purchase starts.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v4

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.PaywallStateManager
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.PayDescriptionData
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * appContext is the only dependency kept as a field, because the string and resource lookups below
 * need it after construction; the rest are only passed to PaywallViewModel.
 */
internal class PaywallV4ViewModel(
    purchaseManager: PurchaseManager,
    logService: LogService,
    @DefaultDispatcher
    defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher
    mainDispatcher: CoroutineDispatcher,
    helperShowPrivacy: HelperShowPrivacy,
    metricsCollector: PaywallMetricsCollector,
    private val appContext: Context,
    userFlow: UserFlowSaver,
    paywallStateManager: PaywallStateManager,
) : PaywallViewModel(
    helperShowPrivacy,
    purchaseManager,
    logService,
    defaultDispatcher,
    mainDispatcher,
    metricsCollector,
    userFlow,
    3,
    PaywallType.V4.meta.tag,
) {
    /**
     * The pattern and the default locale are fixed when the view model is built; the formatter is
     * used only for the trial end date in createPayDescription.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    /**
     * Null means the user has not chosen yet, so selectedOffer falls back to the list's first
     * entry.
     */
    private val userSelectedSubscriptionOffer = MutableStateFlow<SubscriptionOffer?>(null)

    /**
     * A user choice always wins. Without one, a Success list [A, B] yields A, while Loading or
     * Error yields null. A choice stays in force even if the list later errors.
     */
    private val selectedOffer: Flow<SubscriptionOffer?> = combine(
        userSelectedSubscriptionOffer,
        sortedNonEmptyTrialFirstSubscriptionOffers,
    ) { selectedSubscriptionOffer, resourcer ->
        selectedSubscriptionOffer ?: when (resourcer) {
            is Resourcer.Loading, is Resourcer.Error -> null
            is Resourcer.Success -> resourcer.data.firstOrNull()
        }
    }

    /**
     * A null selection maps to Loading, so the screen waits until an offer exists. flatMapLatest
     * drops the previous inner flow whenever hide mode or the selection changes. stateIn starts
     * collecting at once on the default dispatcher within viewModelScope and begins with Loading.
     */
    internal val v4OfferPack = combine(
        paywallStateManager.isHideMode,
        selectedOffer,
    ) { isHideMode, selectedOffer ->
        isHideMode to selectedOffer
    }
        .flatMapLatest { (isHideMode, selectedOffer) ->
            if (selectedOffer == null) flowOf<Resourcer<V4OfferPack>>(Resourcer.Loading())
            else {
                // The list flow is collected again inside, so a new list emission rebuilds the
                // rows even while the selection and hide mode stay the same.
                sortedNonEmptyTrialFirstSubscriptionOffers.map { resourcer ->
                    when (resourcer) {
                        is Resourcer.Loading -> Resourcer.Loading()
                        is Resourcer.Error -> {
                            Resourcer.Error(resourcer.error)
                        }
                        is Resourcer.Success ->
                            Resourcer.Success(
                                V4OfferPack(
                                    resourcer.data.toDataPack(
                                        selectedSubscriptionOffer = selectedOffer,
                                        isHideMode = isHideMode,
                                    ),
                                    if (isHideMode) createPayDescription(selectedOffer)
                                    else null,
                                    getMakePurchaseText(isHideMode),
                                    createTrialMiniDescription(selectedOffer),
                                )
                            )
                    }
                }
            }
        }
        .stateIn(
            CoroutineScope(viewModelScope.coroutineContext + defaultDispatcher),
            SharingStarted.Eagerly,
            Resourcer.Loading()
        )


    /**
     * The four values are: trial text, the currency code followed by a literal " 00.00", the trial
     * end date, and the currency code with the formatted price. This is called only in hide mode.
     */
    private fun createPayDescription(selectedSubscriptionOffer: SubscriptionOffer): PayDescriptionData {
        val trialDuration = selectedSubscriptionOffer.trialDurationInMillis()
        val calendar = Calendar.getInstance().apply {
            time = Date()
            // The trial length is added to the current time. For example, a trial of 259,200,000
            // ms moves the date three days ahead, and an offer with a zero-length trial gives
            // today's date.
            this.timeInMillis += trialDuration
        }
        val trialDurationText = getTrialDurationText(selectedSubscriptionOffer)

        // For a currency code of "USD", this yields "USD 00.00", whatever the offer's real price
        // is.
        val stringBuilder = StringBuilder()
            .append(selectedSubscriptionOffer.currencyCode)
            .append(" 00.00")
        return PayDescriptionData(
            trialDurationText,
            stringBuilder.toString(),
            dateFormat.format(calendar.time),
            "${selectedSubscriptionOffer.currencyCode} ${
                selectedSubscriptionOffer.formattedPrice()
            }",
        )
    }


    private fun createTrialMiniDescription(
        selectedSubscriptionOffer: SubscriptionOffer,
    ): V4TrialMiniDescription {
        // An offer without a trial yields two empty strings rather than null, so the pack always
        // carries a V4TrialMiniDescription.
        return if (!selectedSubscriptionOffer.hasTrial()) V4TrialMiniDescription(
            firstString = "",
            secondString = ""
        )
        else {
            val trialDescription = appContext.getString(
                R.string.first_s_free, selectedSubscriptionOffer.run {
                    adaptToDurationText(
                        trialHumanReadableDuration(appContext.resources, true),
                    )
                }
            )
            // The plan length uses the adjective form of the duration with the default separator,
            // unlike getOfferName, which passes "-".
            val planDuration = selectedSubscriptionOffer.run {
                adaptToDurationText(
                    humanReadableDurationAdjective(appContext.resources),
                )
            }
            val paymentDescription: String =
                appContext.getString(R.string.then_the_plan_auto_renews_s, planDuration)
            V4TrialMiniDescription(trialDescription, paymentDescription)
        }
    }


    /**
     * Hide mode switches the button from the plan wording to the trial wording; both are
     * uppercased.
     */
    private fun getMakePurchaseText(isHideMode: Boolean): String {
        return if (isHideMode) {
            (appContext.getString(
                R.string.start_trial2,
            )).uppercase()
        } else {
            appContext.getString(R.string.start_plan).uppercase()
        }
    }

    /**
     * The row name is the same duration adjective as in the mini description, joined with "-"
     * instead of the default separator.
     */
    private fun getOfferName(subscriptionOffer: SubscriptionOffer): String = subscriptionOffer.run {
        adaptToDurationText(
            humanReadableDurationAdjective(appContext.resources),
            separator = "-",
        )
    }

    /**
     * The result is "<currency> <price>/<duration>", where the duration part comes from
     * adaptToDurationText with a "-" separator.
     */
    private fun getPriceWithPeriod(subscriptionOffer: SubscriptionOffer): String = buildString {
        append(subscriptionOffer.currencyCode)
        append(' ')
        append(subscriptionOffer.formattedPrice())
        append("/")
        append(
            adaptToDurationText(
                subscriptionOffer.humanReadableDuration(appContext.resources),
                separator = "-",
            )
        )
    }


    private fun getPriceWithTrialAndPeriod(subscriptionOffer: SubscriptionOffer): String {
        val trialDurationText = getTrialDurationText(subscriptionOffer)
        // A blank trial text means the offer has no trial, so the row shows the plain price with
        // period and skips the s_free_trial_then_s wrapper.
        return if (trialDurationText.isNotBlank()) appContext.getString(
            R.string.s_free_trial_then_s,
            trialDurationText, getPriceWithPeriod(subscriptionOffer)
        )
        else getPriceWithPeriod(subscriptionOffer)
    }

    private fun getTrialDurationText(selectedSubscriptionOffer: SubscriptionOffer): String {
        // The empty string is the no-trial signal that getPriceWithTrialAndPeriod checks with
        // isNotBlank.
        return if (!selectedSubscriptionOffer.hasTrial()) ""
        else selectedSubscriptionOffer.run {
            adaptToDurationText(
                trialHumanReadableDuration(
                    appContext.resources,
                    true,
                ),
                true,
                " ",
                false,
            )
        }
    }

    /**
     * Each row gets exactly one price text: priceWithPeriod in hide mode, priceWithTrialAndPeriod
     * otherwise.
     */
    private fun List<SubscriptionOffer>.toDataPack(
        selectedSubscriptionOffer: SubscriptionOffer,
        isHideMode:Boolean
    ): List<V4Offer> {
        // isSelected compares offers with equals, so if the selected offer is not in this list, no
        // row is marked.
        return map {
            V4Offer(
                subscriptionOffer = it,
                name = getOfferName(it),
                priceWithPeriod = if(isHideMode) getPriceWithPeriod(it) else null,
                priceWithTrialAndPeriod = if(!isHideMode) getPriceWithTrialAndPeriod(it) else null,
                isSelected = it == selectedSubscriptionOffer
            )
        }
    }

    fun makePurchase(activity: Activity) {
        // The selection is read lazily through first() when the base makePurchase asks for it, so
        // a purchase without a prior pick uses the fallback first offer.
        makePurchase(activity) { selectedOffer.first() }
    }

    fun selectOffer(subscriptionOffer: SubscriptionOffer) {
        viewModelScope.launch {
            // Writing to the MutableStateFlow triggers selectedOffer and then v4OfferPack again.
            // Setting an offer equal to the current value emits nothing new.
            userSelectedSubscriptionOffer.value = subscriptionOffer
        }
    }

}
