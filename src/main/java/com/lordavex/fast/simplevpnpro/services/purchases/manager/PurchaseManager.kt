/*
 * Combines billing state, offer repositories and local persistence behind one entry point for
 * purchases. Premium status is derived from the billing service's active subscriptions and shared
 * as a StateFlow, while offer lists are filtered per screen by tag and, for subscriptions, by user
 * flow. Purchases go through the billing dialog with analytics logging, and failures are returned
 * as errors instead of being thrown. The init block starts four collectors that keep the premium
 * saver, the time-package spent manager and the billing service's usage data in step for as long
 * as the injected scope lives.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.manager

import android.app.Activity
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.boundresource.Resulter
import com.lordavex.common.getClassNameTag
import com.lordavex.common.isRussia
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.purchases.PurchaseExtraInfo
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingType
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaver
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageSpentManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.Offer
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffersRepository
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffersRepository
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PurchaseManager(
    private val subscriptionOffersRepository: SubscriptionOffersRepository,
    private val timePackagePlansRepository: TimePackageOffersRepository,
    private val billingService: BillingService,
    premiumSaver: PremiumSaver,
    private val logService: LogService,
    coroutineScope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val spentManager: VipTimePackageSpentManager,
) {
    /**
     * Unfiltered subscription offers; getSubscriptionOffers narrows this same flow per call.
     */
    val allOffers = subscriptionOffersRepository.offers

    private val classTag = getClassNameTag()

    /**
     * Premium is true only when the active subscription list is non-empty, so one subscription
     * gives Success(true) and an empty list gives Success(false). Loading and error states carry
     * false as their data. Because of WhileSubscribed, upstream work runs only while something
     * collects, and the init collector below is one such collector.
     */
    val isPremiumStatusActive: StateFlow<Resourcer<Boolean>> =
        billingService.activeSubscriptions
            .map { resource ->
                when {
                    resource.isLoading -> Resourcer.Loading(false)
                    resource.isError -> Resourcer.Error(resource.asError().error, false)
                    else -> Resourcer.Success(data = resource.asSuccess().data.isNotEmpty())
                }
            }
            .distinctUntilChanged()
            .stateIn(
                scope = coroutineScope + ioDispatcher,
                started = SharingStarted.WhileSubscribed(),
                initialValue = Resourcer.Loading<Boolean>(),
            )

    val hasEverSubscribed: Flow<Boolean> = billingService.hasEverSubscribed

    val isRestoreEnabled: Flow<Boolean> = billingService.isRestoreEnabled

    fun getSubscriptionOffers(
        tag: String,
        userFlow: String,
    ): Flow<Resourcer<List<SubscriptionOffer>>> =
        allOffers.map { resource ->
            if (resource.isSuccess) {
                // An offer passes when its tag matches ignoring case. In Russia it must also have
                // an empty userFlow list or contain the requested flow. For example, userFlow
                // ["Onboarding"] with the request "onboarding" passes, while ["Paywall"] is
                // dropped. Outside Russia the userFlow list is not checked.
                Resourcer.Success(
                    data =
                        resource.asSuccess().data.filter {
                            // In Russia, offers bound to user flows are only shown for a matching flow
                            (!isRussia || it.userFlow.isEmpty() || it.userFlow.any { flow -> flow.equals(userFlow, true) }) &&
                                it.tag.equals(tag, true)
                        },
                )
            } else {
                // Loading and error resources are passed through unchanged, with no filtering.
                resource
            }
        }

    /**
     * Filters only by tag, ignoring case; unlike subscription offers, no region or user-flow rule
     * applies here.
     */
    fun getTimePackagePlans(tag: String): Flow<Resourcer<List<TimePackageOffer>>> =
        timePackagePlansRepository.timePackagePlans.map { resource ->
            resource.map { list: List<TimePackageOffer> ->
                list.filter {
                    it.tag.equals(
                        other = tag,
                        ignoreCase = true,
                    )
                }
            }
        }

    val type: BillingType
        get() = billingService.type

    suspend fun makePurchase(
        offer: Offer,
        activity: Activity,
        extraInfo: PurchaseExtraInfo,
    ): Resourcer<Boolean> {
        // Every Throwable, including one thrown by the logging calls, ends up as Error(e, false)
        // rather than propagating.
        return try {
            logService.analyticLog(
                classTag,
                "makePurchase",
                "offer" to offer.toString(),
                "extraInfo" to extraInfo.toString(),
            )
            val result =
                billingService.showBillingDialog(
                    offer = offer,
                    activity = activity,
                    extraInfo = extraInfo,
                )
            logService.analyticLog(classTag, "purchaseResult", "result" to result)
            // The dialog's boolean is wrapped as it is, so Success(false) means the dialog
            // finished without a purchase, which differs from a thrown failure.
            Resourcer.Success(result)
        } catch (e: Throwable) {
            logService.logError(classTag, "makePurchase", e)
            Resourcer.Error(e, false)
        }
    }

    suspend fun requestTrialStartTime(authToken: String): Resulter<Long> {
        return billingService.requestTrialStartTime(authToken = authToken)
    }

    /**
     * Evaluated once at construction. The subscription offer filter reads it only when that filter
     * runs, which is after this initializer.
     */
    private val isRussia: Boolean = isRussia()

    init {
        // Child coroutines run independently on the IO dispatcher and stop only when the injected
        // scope is cancelled.
        coroutineScope.launch(ioDispatcher) {
            launch {
                // Loading values are skipped so the saver only sees settled states. An Error
                // carries false as its data, so it is saved as non-premium.
                isPremiumStatusActive
                    .filterNot {
                        it.isLoading
                    }
                    .map {
                        it.data == true
                    }
                    .distinctUntilChanged()
                    .collectLatest {
                        premiumSaver.updatePremiumStatus(it)
                    }
            }

            launch {
                billingService.activeTimePackages
                    .filterNot { it.isLoading }
                    .distinctUntilChanged()
                    .collect { resource ->
                        if (resource.isError) {
                            logService.analyticLog(
                                classTag,
                                "active_time_packages_error",
                                "remove_all_packages",
                            )
                            spentManager.persistTimePackages(emptyList())
                        } else {
                            spentManager.persistTimePackages(resource.asSuccess().data)
                        }
                    }
            }

            launch {
                // Usage stats from the spent manager flow back to billing; a newer stats value
                // cancels a sync still in progress.
                spentManager.timeUsageStatsFlow.collectLatest { stats ->
                    billingService.syncTimePackagesUsage(stats)
                }
            }

            launch {
                hasEverSubscribed
                    .distinctUntilChanged()
                    .collect {
                        // Only true triggers the saver. Together with distinctUntilChanged, it is
                        // called once each time the value turns true, and false is never
                        // forwarded.
                        if (it) {
                            premiumSaver.onHasEverSubscribed()
                        }
                    }
            }
        }
    }
}
