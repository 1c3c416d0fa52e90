/*
 * Keeps a device's premium state in step with a subscription web service and opens the service's
 * payment page in a browser. On creation it registers the device once if no token is stored, then
 * keeps asking the service for the premium state. Each answer is written to the settings store as
 * an expiry time, and ads are switched on or off to match. The premium flows, the free-use check
 * and checkStatus all read that same stored expiry or timestamp.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.entities.DeviceCreate
import com.lordavex.fast.simplevpnpro.entities.PayStart
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.repositories.SettingRepository
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.MainDispatcher
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@ActivityScope
class BillingServiceIran(
    private val context: Context,
    private val settingRepository: SettingRepository,
    private val webservice: SubscriptionWebservice,
    private val adsService: AdsService,
    private val limitDialogService: LimitDialogService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @NetworkDispatcher private val networkDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val coroutineScope: LifecycleCoroutineScope
) : BillingServiceInterface {
    /**
     * Set to true as soon as checkAvailable starts, before any network call, and never set back to
     * false here.
     */
    private val isAvailable = MutableStateFlow(false)
    init {
        // checkAvailable either throws or never returns. A failure such as an empty token from
        // deviceCreate is logged to Crashlytics instead of crashing the activity.
        coroutineScope.launchWhenCreated {
            try {
                checkAvailable(true)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().log("event_code_25025")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun isAvailable(): StateFlow<Boolean> {
        return isAvailable
    }


    /**
     * The first call stores the current time and returns false. Later calls compare against that
     * stored time: if it was stored at T, a call at T+25h sees T+86,400,000 < now and returns
     * true.
     */
    override suspend fun isFreeExceded(): Boolean {
        return withContext(ioDispatcher) {
            val freeExpire = settingRepository.getLong(SettingKeys.SUBSCRIPTION_FREE_EXPIRE_DATE, 0L).first()
            if (freeExpire == 0L) {
                settingRepository.set(SettingKeys.SUBSCRIPTION_FREE_EXPIRE_DATE, System.currentTimeMillis())
                false
            } else {
                // free use lasts one day from the first check
                (freeExpire + 86_400_000 < System.currentTimeMillis())
            }
        }

    }

    /**
     * The default of 0 is always in the past, so a device that was never granted premium emits
     * false.
     */
    override fun isPremiumEnabled(): Flow<Boolean> {
        return settingRepository.getLong(SettingKeys.PREMIUM_EXPIRES, 0L).map { (it > System.currentTimeMillis()) }
    }

    override fun isPremiumEnabledLiveData(): LiveData<Boolean> {
        return isPremiumEnabled().asLiveData(ioDispatcher)
    }

    /**
     * Falls back to "year" when no period has been saved.
     */
    override fun currentPeriod(): Flow<String> {
        return settingRepository.getString(SettingKeys.PREMIUM_PERIOD, "year")
    }

    val isRestoreEnabled = MutableStateFlow(false)

    val isTrialEnabled = MutableStateFlow(false)
    override fun setActivity(activity: Activity) {
    }

    /**
     * Sends the stored device token to payStart and opens the returned pay_url with ACTION_VIEW.
     * It returns false on every path. Any premium from the payment is only picked up later by the
     * checkStatus polling.
     */
    override suspend fun showBillingDialog(activity: Activity, name: String, pageType: Int): Boolean {
        val deviceToken=getDeviceToken()
        val payStart=PayStart("", "", "", 0)
        val pay=webservice.payStart(payStart, deviceToken)
        pay.pay_url
        val browserIntent: Intent =
            Intent(Intent.ACTION_VIEW, Uri.parse(pay.pay_url))
        // When no app can open the URL or the launch is refused, the user sees a toast and no
        // exception escapes.
        try {
            activity.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(
                activity,
                com.lordavex.fast.simplevpnpro.R.string.m_error_privacy_activity_not_found,
                Toast.LENGTH_LONG
            ).show()
        } catch (e: SecurityException) {
            e.printStackTrace()
            Toast.makeText(activity, "Security problems", Toast.LENGTH_SHORT).show()
        }
        return false
    }

    class BillingException : Throwable()

    /**
     * An empty string means no device is registered yet, and checkAvailable uses that to decide
     * whether to call deviceCreate.
     */
    private suspend fun getDeviceToken():String=settingRepository.getString(SettingKeys.SUBSCRIPTION_DEVICE_TOKEN, "").first()
    private suspend fun setDeviceToken(token:String) {
        settingRepository.set(SettingKeys.SUBSCRIPTION_DEVICE_TOKEN,token)
    }

    /**
     * Writes 0 only when a nonzero expiry is stored, which avoids a redundant write. Ads are
     * turned back on either way.
     */
    private suspend fun degrantPremium() {
        withContext(ioDispatcher) {
            val oldVal = settingRepository.getLong(SettingKeys.PREMIUM_EXPIRES, 0L).first()
            if (oldVal != 0L) {
                settingRepository.set(SettingKeys.PREMIUM_EXPIRES, 0L)
            }
            adsService.setAdsDisables(false)
            limitDialogService.updateAdsDisableState(false)
        }
    }

    /**
     * Ads stay enabled if the given time is already past, even though the time is still stored.
     */
    private suspend fun grantPremium(time: Long) {
        withContext(ioDispatcher) {
            val oldVal = settingRepository.getLong(SettingKeys.PREMIUM_EXPIRES, 0L).first()
            if (oldVal != time) {
                settingRepository.set(SettingKeys.PREMIUM_EXPIRES, time)
            }
            adsService.setAdsDisables(time > System.currentTimeMillis())
            limitDialogService.updateAdsDisableState(time > System.currentTimeMillis())
        }
    }


    /**
     * Revokes premium when the type is not exactly "premium" or the expiry date is before now.
     * Otherwise it grants premium until the expiry in epoch milliseconds.
     */
    suspend fun checkStatus(){
        val deviceToken=getDeviceToken()
        val premiumState=webservice.devicePremiumState(deviceToken)
        if (premiumState.premium_type!="premium") {
            degrantPremium()
            return
        }
        if(premiumState.premium_expire.before(Date())){
            degrantPremium()
            return
        }
        val time=premiumState.premium_expire.time
        grantPremium(time)
    }

    /**
     * The token check comes before the loop, so checkStatus always has a registered token to send.
     * A blank token from the server aborts with BillingException.
     */
    suspend fun checkAvailable(first:Boolean) {
        withContext(ioDispatcher) {
            isAvailable.value=true

            val deviceToken=getDeviceToken()
            if("" == deviceToken){
                val dc=DeviceCreate("", "", "", "", "", "")
                val dcret=webservice.deviceCreate(dc)
                if(dcret.device_token==""){
                    throw BillingException()
                }
                setDeviceToken(dcret.device_token)
            }
            // poll the premium state every 10 seconds
            while (true) {
                // Each pass starts a separate coroutine that runs checkStatus only while the
                // lifecycle is at least STARTED. The loop itself only waits between passes.
                coroutineScope.launchWhenStarted {
                    checkStatus()
                }
                delay(10 * 1000L)
            }
        }
    }


}
