/*
 * Keeps the app's premium state in step with Google Play subscriptions through the Play Billing
 * library. On creation it connects a BillingClient and tracks its readiness in isAvailable;
 * billingClient is assigned only by checkAvailable, so every query or purchase call needs that to
 * have run first. New purchases are filtered by product id and acknowledged, then
 * recheckPremiumFromActualAndHistory derives an expiry from the cached purchases or, failing that,
 * from purchase history. That expiry timestamp is the shared state: it is stored under
 * PREMIUM_EXPIRES, drives isPremiumEnabled, and switches ads and the limit dialog on or off.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.repositories.SettingRepository
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.MainDispatcher
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Activity-scoped, so each activity scope gets its own billing client and coroutine scope; it also
 * registers itself as the client's purchase listener.
 */
@ActivityScope
class BillingService(
    private val context: Context,
    private val settingRepository: SettingRepository,
    private val webservice: Webservice,
    private val adsService: AdsService,
    private val limitDialogService: LimitDialogService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @NetworkDispatcher private val networkDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    val coroutineScope: LifecycleCoroutineScope
): PurchasesUpdatedListener,
    BillingServiceInterface {

    /**
     * Reassigned by every checkAvailable call; touching it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Used only as a catch type in the recheck methods.
     */
    class BillingException : Throwable()

    /**
     * Set to true when billing setup reports OK and to false when setup reports
     * SERVICE_DISCONNECTED; any other response code leaves it as it was.
     */
    private val isAvailable = MutableStateFlow(false)

    /**
     * Connects once the lifecycle reaches CREATED; a failure here is reported to Crashlytics
     * instead of crashing.
     */
    init {
        coroutineScope.launchWhenCreated {
            try {
                checkAvailable(true)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().log("event_code_25025")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Neither flow is written inside this class; callers get the mutable flow itself and may set
     * it.
     */
    private val isRestoreEnabled = MutableStateFlow(false)
    private val isTrialEnabled = MutableStateFlow(false)

    suspend fun getProductsInfo(): List<ProductDetails> {
        
        // The three subscription ids queried for details; showBillingDialog can only launch one of
        // these.
        val skuList = listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId("podpiska_week").setProductType(BillingClient.ProductType.SUBS).build(),
            QueryProductDetailsParams.Product.newBuilder().setProductId("podpiska_mounth").setProductType(BillingClient.ProductType.SUBS).build(),
            QueryProductDetailsParams.Product.newBuilder().setProductId("podpiska_year").setProductType(BillingClient.ProductType.SUBS).build()
        )
        // Resumes with whatever list the callback delivers, whatever the billingResult code is, so
        // a failed query does not raise an error here.
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(skuList).build(), ProductDetailsResponseListener { billingResult, productDetails ->
                continuation.resume(productDetails)
            })
        }
    }

    suspend fun getPurchasesFromCache(): List<Purchase> {
        // Returns the purchases the library currently reports for subscriptions; the response code
        // is not checked.
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { billingResult,
                                                                                purchases ->
                continuation.resume(purchases)
            }
        }
    }

    suspend fun getPurchasesHistory(): List<PurchaseHistoryRecord> {
        // Gives the subscription purchase history as a non-null list for
        // recheckPremiumFromHistory.
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchaseHistoryAsync(BillingClient.ProductType.SUBS) { billingResult, historyRecords ->
                continuation.resume(historyRecords!!)
            }
        }
    }

    suspend fun handlePurchase(purchase: Purchase) {
        // Only the first product id is checked; a purchase with an unlisted id returns without
        // acknowledging or rechecking, while one with no products passes straight on.
        if (purchase.products.size > 0) {
            val productId = purchase.products[0]
            when(productId) {
                "podpiska_0.99", "podpiska_week", "podpiska_mounth", "podpiska_year" -> {}
                else -> return
            }
        }
        // Pending purchases and ones already acknowledged skip this step; the acknowledgement
        // result is ignored.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { }
        }
        // Runs after every accepted purchase, whatever its state, so the stored expiry is rebuilt
        // from Play's data.
        recheckPremiumFromActualAndHistory()
    }

    /**
     * Looks up the product whose id equals name and buys its first subscription offer. It returns
     * true only if launching the flow reports OK; the purchase itself arrives later through
     * onPurchasesUpdated. A missing product or offer token gives false.
     */
    override suspend fun showBillingDialog(activity: Activity, name: String, pageType: Int): Boolean {
        val skuList = getProductsInfo()
        skuList.forEach {
            val productOffersDetils = it.subscriptionOfferDetails?.firstOrNull()
            val productOffersToken = productOffersDetils?.offerToken
            if (it.productId == name && productOffersToken != null) {
                billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(it).setOfferToken(productOffersToken).build())).build()).let { isSuccessed ->
                    return isSuccessed.responseCode == BillingClient.BillingResponseCode.OK
                }
            }
        }

        return false
    }

    fun isRestoreEnabled(): MutableStateFlow<Boolean> {
        return isRestoreEnabled
    }

    fun isTrialEnabled(): MutableStateFlow<Boolean> {
        return isTrialEnabled
    }

    // Subscription length in days depends on the product id
    private fun calculateExpireTime(purchase: com.lordavex.fast.simplevpnpro.entities.Purchase): Long {
        // Example: a podpiska_week bought at time T expires at T + 604,800,000 ms; podpiska_mounth
        // adds 2,678,400,000 ms and podpiska_year adds 31,622,400,000 ms. Any other id returns
        // purchaseTime itself, which is already past, so the recheck methods never grant premium
        // for it.
        when(purchase.productId) {
            "podpiska_week" -> {
                return purchase.purchaseTime + 7L * 86400 * 1000L
            }
            "podpiska_mounth" -> {
                return purchase.purchaseTime + 31L * 86400 * 1000L
            }
            "podpiska_year" -> {
                return purchase.purchaseTime + 366L * 86400 * 1000L
            }
            else -> {
                return purchase.purchaseTime
            }
        }
    }

    /**
     * Clears the stored expiry only when one is set, then turns ads and the limit dialog back on.
     */
    private suspend fun degrantPremium() {
        withContext(ioDispatcher) {
            val premiumExpires = settingRepository.getLong(SettingKeys.PREMIUM_EXPIRES, 0L).first()
            if (premiumExpires != 0L) {
                settingRepository.set(SettingKeys.PREMIUM_EXPIRES, 0L)
            }
            adsService.setAdsDisables(false)
            limitDialogService.updateAdsDisableState(false)
        }
    }

    /**
     * Writes the expiry only when it differs from the stored one. Ads are disabled only if the
     * expiry is still in the future.
     */
    private suspend fun grantPremium(expireTime: Long) {
        withContext(ioDispatcher) {
            val premiumExpires = settingRepository.getLong(SettingKeys.PREMIUM_EXPIRES, 0L).first()
            if (premiumExpires != expireTime) {
                settingRepository.set(SettingKeys.PREMIUM_EXPIRES, expireTime)
            }
            adsService.setAdsDisables(expireTime > System.currentTimeMillis())
            limitDialogService.updateAdsDisableState(expireTime > System.currentTimeMillis())
        }
    }

    /**
     * Builds a fresh client each call, replacing the previous one. If the first connection is
     * lost, one retry runs after 8000 ms with first false, so at most two attempts come from this
     * path; later losses do not retry and do not clear isAvailable.
     */
    suspend fun checkAvailable(first: Boolean) {
        withContext(ioDispatcher) {
            billingClient = BillingClient.newBuilder(context).setListener(this@BillingService).enablePendingPurchases().build()

            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                            Log.d("sfastvpn.billing", "service disconnected")
                            isAvailable.value = false
                        }
                        BillingClient.BillingResponseCode.OK -> {
                            Log.d("sfastvpn.billing", "ok")
                            isAvailable.value = true
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.d("sfastvpn.billing", "service disconnected on finish")
                    if (first) {
                        coroutineScope.launch(ioDispatcher) {
                            delay(8000)
                            checkAvailable(false)
                        }
                    }
                }
            })
        }
    }

    /**
     * Falls back to "year" when no period has been stored.
     */
    override fun currentPeriod(): Flow<String?> {
        return settingRepository.getString(SettingKeys.PREMIUM_PERIOD, "year")
    }

    override fun isAvailable(): StateFlow<Boolean> {
        return isAvailable
    }

    override suspend fun isFreeExceded(): Boolean {
        return true
    }

    /**
     * The clock is read only when the setting flow emits, so the value does not flip to false on
     * its own when the expiry passes.
     */
    override fun isPremiumEnabled(): Flow<Boolean> {
        return settingRepository.getLong(SettingKeys.PREMIUM_EXPIRES, 0L).map {
            it > System.currentTimeMillis()
        }
    }

    override fun isPremiumEnabledLiveData(): LiveData<Boolean> {
        return isPremiumEnabled().asLiveData(ioDispatcher)
    }

    /**
     * Called by the billing library; the work is moved into the lifecycle scope on the network
     * dispatcher. Non-OK results and null lists are ignored.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        coroutineScope.launchWhenCreated {
            launch (networkDispatcher) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    purchases.forEach { handlePurchase(it) }
                }
            }
        }
    }

    /**
     * The first purchased entry whose computed expiry is still in the future grants premium and
     * ends the check. If none qualifies, or any exception is caught, the history check decides
     * instead; only the final Throwable branch also reports to Crashlytics.
     */
    suspend fun recheckPremiumFromActualAndHistory() {
        withContext(networkDispatcher) {
            try {
                getPurchasesFromCache().forEach purchasesList@{ purchase ->
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED)
                        return@purchasesList
                    ensureActive()
                    // Only the first product id of each purchase is used to compute the expiry.
                    val expireTime = calculateExpireTime(com.lordavex.fast.simplevpnpro.entities.Purchase(purchase.products[0], purchase.purchaseTime, purchase.purchaseToken))
                    if (expireTime > System.currentTimeMillis()) {
                        grantPremium(expireTime)
                        return@withContext
                    }
                }
                recheckPremiumFromHistory()
            } catch (e: BillingException ) {
                e.message?.let { Log.d("sfastvpn/billing", it) }
                e.printStackTrace()
                recheckPremiumFromHistory()
            } catch (e: IOException) {
                e.message?.let { Log.d("sfastvpn/billing", it) }
                e.printStackTrace()
                recheckPremiumFromHistory()
            } catch (e: CancellationException) {
                e.message?.let { Log.d("sfastvpn/billing", it) }
                e.printStackTrace()
                recheckPremiumFromHistory()
            } catch (e: Throwable) {
                e.message?.let { Log.d("sfastvpn/billing", it) }
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("event_code_25026")
                FirebaseCrashlytics.getInstance().recordException(e)
                recheckPremiumFromHistory()
            }
        }
    }

    /**
     * Scans the history until a record with a future expiry is found. expireTime keeps the last
     * computed value, so with no future one it holds an expired time and premium is removed.
     * Example: a week plan bought ten days ago and a year plan bought yesterday; the week expiry
     * is past, the year expiry is in the future, so the loop breaks and grants it. An empty
     * history also removes premium. Caught errors leave the stored expiry untouched.
     */
    suspend fun recheckPremiumFromHistory() {
        withContext(networkDispatcher) {
            try {
                var expireTime = 0L
                val purchasesHistory = getPurchasesHistory()
                for (purchaseHistoryRecord in purchasesHistory) {
                    ensureActive()
                    expireTime = calculateExpireTime(com.lordavex.fast.simplevpnpro.entities.Purchase(purchaseHistoryRecord.products[0], purchaseHistoryRecord.purchaseTime, purchaseHistoryRecord.purchaseToken))
                    if (expireTime > System.currentTimeMillis()) {
                        break
                    }
                }
                if (purchasesHistory.isNotEmpty()) {
                    if (expireTime > System.currentTimeMillis()) {
                        grantPremium(expireTime)
                    } else {
                        degrantPremium()
                    }
                } else {
                    degrantPremium()
                }
            } catch (e: BillingException) {
                e.message?.let { Log.d("sfastvpn/billing", it) }
                e.printStackTrace()
            } catch (e: IOException) {
                e.message?.let { Log.d("sfastvpn/billing", it) }
                e.printStackTrace()
            } catch (e: CancellationException) {
                e.message?.let { Log.d("sfastvpn/billing", it) }
                e.printStackTrace()
            } catch (e: Exception) {
                e.message?.let { Log.d("sfastvpn/billing", it) }
                // For this one message the method returns quietly, skipping the stack trace and
                // the Crashlytics report.
                if (e.message == "h2 was cancelled") return@withContext

                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("event_code_25027")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun setActivity(activity: Activity) {

    }
}
