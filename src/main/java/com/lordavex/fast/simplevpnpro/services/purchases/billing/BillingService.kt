/*
 * Defines the contract for a billing backend: querying time package and subscription offers by
 * filter, launching a purchase dialog for an offer, and observing active subscriptions, active
 * time packages, past subscribing and restore availability. One-off queries come back wrapped in
 * Resulter and ongoing state in Resourcer; active time packages is a StateFlow, so its latest
 * value can be read directly.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing

import android.app.Activity
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.boundresource.Resulter
import com.lordavex.fast.simplevpnpro.services.purchases.ActiveTimePackage
import com.lordavex.fast.simplevpnpro.services.purchases.PurchaseExtraInfo
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.Subscription
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.TimePackageUsage
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.Offer
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BillingService {
    val type: BillingType
    fun getTimePackageOffers(filters: List<TimePackageOfferFilter>): Flow<Resulter<List<TimePackageOffer>>>
    fun getSubscriptionOffers(filters: List<SubscriptionOfferFilter>): Flow<Resulter<List<SubscriptionOffer>>>
    suspend fun showBillingDialog(offer: Offer, activity: Activity, extraInfo: PurchaseExtraInfo): Boolean
    val activeSubscriptions: Flow<Resourcer<List<Subscription>>>
    val activeTimePackages: StateFlow<Resourcer<List<ActiveTimePackage>>>
    val hasEverSubscribed: Flow<Boolean>
    suspend fun syncTimePackagesUsage(packages: List<TimePackageUsage>)
    /**
     * Suspends for the trial start time, wrapped in a Resulter so callers handle failure as a
     * result.
     */
    suspend fun requestTrialStartTime(authToken: String): Resulter<Long>
    val isRestoreEnabled: Flow<Boolean>
}
