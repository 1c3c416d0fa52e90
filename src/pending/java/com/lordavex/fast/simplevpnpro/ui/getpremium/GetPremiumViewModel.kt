/*
 * Backs a premium-purchase screen: it exposes billing state from the injected billing service as
 * LiveData, runs a purchase flow and sends a chosen subscription period to a webservice. Purchases
 * set _isInProccess, and subscriptionsV2 is rebuilt from that flag, so starting or ending a
 * purchase selects the subscription list source again. The buy flow runs on ioDispatcher and
 * switches to mainDispatcher for every LiveData write and toast. The save flow runs in the
 * injected lifecycle scope rather than viewModelScope, so it is tied to that lifecycle owner and
 * not to this ViewModel.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.entities.Subscription
import com.lordavex.fast.simplevpnpro.entities.SubscriptionChange
import com.lordavex.fast.simplevpnpro.entities.SubscriptionListResponse
import com.lordavex.common.ApiResponse
import com.lordavex.fast.simplevpnpro.repositories.ConfigRepository
import com.lordavex.fast.simplevpnpro.services.Authenticator
import com.lordavex.fast.simplevpnpro.services.BillingService
import com.lordavex.fast.simplevpnpro.services.BillingServiceInterface
import com.lordavex.fast.simplevpnpro.services.BillingServiceRussia
import com.lordavex.fast.simplevpnpro.services.LogService
import com.lordavex.fast.simplevpnpro.services.SubscriptionWebservice
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.MainDispatcher
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher

import eb.f

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource

import retrofit2.Response

@ActivityScope
class GetPremiumViewModel(
    private val configRepository: ConfigRepository,
    private val billingService: BillingServiceInterface,
    private val authenticator: Authenticator,
    private val webservice: SubscriptionWebservice,
    private val coroutineScope: LifecycleCoroutineScope,
    private val context: Context,
    private val logService: LogService,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @param:MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @param:NetworkDispatcher private val networkDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * This field is public and mutable. buy sets it to true before launching and back to false
     * once the dialog returns or fails. isInProccess is a read-only view of the same object.
     */
    val _isInProccess = MutableLiveData(false)
    val isInProccess: LiveData<Boolean> = _isInProccess

    /**
     * asLiveData collects these flows on networkDispatcher only while the LiveData has an active
     * observer.
     */
    val isAvailable: LiveData<Boolean> = billingService.isAvailable().asLiveData(networkDispatcher)
    val isPremiumEnable: LiveData<Boolean> = billingService.isPremiumEnabledLiveData()
    val isRestoreEnabled: LiveData<Boolean> = billingService.isRestoreEnabled().asLiveData(networkDispatcher)
    val isTrialEnabled: LiveData<Boolean> = billingService.isTrialEnabled().asLiveData(networkDispatcher)
    val premiumPeriod: LiveData<String> = billingService.currentPeriod().asLiveData(networkDispatcher)

    val subscriptions : LiveData<List<Subscription>> = configRepository.subscriptions

    /**
     * Both start at R.id.year, but nothing here keeps the LiveData and the plain field in sync, so
     * each one must be updated on its own.
     */
    val checkedIdLiveData = MutableLiveData(R.id.year)
    var checkedId: Int = R.id.year

    // Only the Russian billing service provides a subscription list; other services get a 403 error response.
    val subscriptionsV2: LiveData<ApiResponse<SubscriptionListResponse>> = isInProccess.switchMap {
        // switchMap runs this block for every value of isInProccess. Non-Russian services
        // therefore get a new error LiveData each time a purchase starts or ends.
        billingService.run {
            if (this is BillingServiceRussia)
                subscriptionsList
            else
                MutableLiveData(ApiResponse.create(Response.error<SubscriptionListResponse>(403, object : ResponseBody() {

                    private val content = "Authorization failed".toByteArray()


                    override fun contentLength(): Long {
                        return content.size.toLong()
                    }

                    override fun contentType(): MediaType? {
                        return "plain/text".toMediaType()
                    }

                    // Each call builds a new Buffer holding the bytes, because reading a Buffer
                    // consumes its contents.
                    override fun source(): BufferedSource {
                        val buffer = Buffer()
                        buffer.write(content)

                        return buffer
                    }

                })))
        }
    }

    fun buy(name: String, activity: Activity, pageType : Int) {

        logService.analyticLog("no_ads_screen_buy_clicked", Bundle().apply {
            putString("name", name)
        })

        // This is set on the calling thread before the launch, so buy must be called on the main
        // thread, where MutableLiveData.value may be assigned.
        _isInProccess.value = true

        viewModelScope.launch(ioDispatcher){
            // result holds the dialog's Boolean on success and null when either catch branch ran.
            // BillingException is caught before the general Throwable branch, so it never reaches
            // that branch.
            val result = try {
               val result = billingService.showBillingDialog(activity, name, pageType)
                logService.analyticLog(if (result) "no_ads_screen_buy_ok" else
                    "no_ads_screen_buy_not_ok", Bundle().apply {
                    putString("name", name)
                })
                result
            }
            catch (e : BillingService.BillingException){
                e.printStackTrace()
                withContext(mainDispatcher){
                    _isInProccess.value = false
                    Toast.makeText(activity, R.string.m_error_fetch_data, Toast.LENGTH_SHORT).show()
                }
                null
            }catch (e : Throwable){
                e.printStackTrace()
                f.a().b("event_code_25046")
                f.a().c(e)
                withContext(mainDispatcher){
                    _isInProccess.value = false
                    Toast.makeText(activity, R.string.m_error_fetch_data, Toast.LENGTH_SHORT).show()
                }
                null
            }

            // Only the success path resets the flag here, because the catch branches already
            // cleared it and returned null. For example, if the dialog returns false,
            // "no_ads_screen_buy_not_ok" is logged, result is a non-null false, and the flag is
            // cleared here.
            result?.let {
                withContext(mainDispatcher){
                    _isInProccess.value = false
                }
            }
        }
    }

    fun save(period: String) {

        // launchWhenCreated holds the block until the owner is at least CREATED.
        coroutineScope.launchWhenCreated {
            withContext(Dispatchers.Default) {

                val token = authenticator.getDeviceToken()

                // When the device token is empty, no request is sent and the chosen period is
                // dropped.
                if (token == "") {

                    return@withContext
                }

                // Any failure of the request is only printed, so save never reports a result to
                // its caller.
                try {
                    webservice.subscriptionChange(SubscriptionChange(period), token)

                } catch (e: Throwable) {

                    e.printStackTrace()

                }
            }
        }
    }
}
