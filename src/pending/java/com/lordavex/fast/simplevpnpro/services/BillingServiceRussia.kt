/*
 * Keeps premium status for the Russian billing flow in step with the subscription web service. It
 * stores the expiry, period and last acknowledged payment failure in SettingRepository, and
 * switches ads and the limit dialog state to match. The init block hands coroutineScope a block
 * that sets the period to year and runs checkAvailable(true), whose endless loop queues
 * checkStatus and a collector of authenticator.userFlow on each pass. showBillingDialog needs a
 * device token, asks the server to start a payment and passes the returned invoice to the payment
 * SDK. isPremiumEnabled reads back the stored expiry, so whatever writes PREMIUM_EXPIRES drives
 * the premium state.
 */
package com.lordavex.fast.simplevpnpro.services

import ab.v
import af.G0
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.d_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.x_2
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.entities.PayStart
import com.lordavex.fast.simplevpnpro.entities.SubscriptionListResponse
import com.lordavex.common.ApiResponse
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys.Companion.BILLING_LAST_FAIL_INVOICE
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys.Companion.BILLING_LAST_FAIL_REASON
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys.Companion.PREMIUM_EXPIRES
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys.Companion.PREMIUM_PERIOD
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys.Companion.SUBSCRIPTION_FREE_EXPIRE_DATE
import com.lordavex.fast.simplevpnpro.repositories.SettingRepository
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.MainDispatcher
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher
import eb.f
import java.util.Date
import kotlinx.coroutines.flow.e_2
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.p_2
import kotlinx.coroutines.flow.r_2
import kotlinx.coroutines.f2_2
import kotlinx.coroutines.g_2
import kotlinx.coroutines.internal.l_2
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.z_2
import t9.D
import t9.m

@ActivityScope
class BillingServiceRussia(
    private val context: Context,
    private val settingRepository: SettingRepository,
    private val webservice: SubscriptionWebservice,
    private val adsService: AdsService,
    private val limitDialogService: LimitDialogService,
    private val authenticator: Authenticator,
    @IoDispatcher private val ioDispatcher: z_2,
    @NetworkDispatcher private val networkDispatcher: z_2,
    @MainDispatcher private val mainDispatcher: z_2,
    private val coroutineScope: x_2,
) : BillingServiceInterface {

    val TAG = "BillingServiceRussia"

    /**
     * Starts false so billing reads as unavailable until checkAvailable runs, which sets it to
     * true before its loop; it is exposed read-only through isAvailable.
     */
    private val isAvailableFlow: p_2<Boolean> = G0(
        false
    )

    /**
     * Errors from setPeriod or checkAvailable are caught here and passed to f.a() under
     * event_code_25025 instead of propagating.
     */
    init {
        coroutineScope.i {
            try {
                setPeriod("year")
                checkAvailable(true)
            } catch (e: Throwable) {
                f.a().b("event_code_25025")
                f.a().c(e)
            }
        }
    }

    /**
     * Mirrors the server's is_restore_available flag and is updated on each successful
     * checkStatus.
     */
    val isRestoreEnabled: p_2<Boolean> = G0(
        false
    )

    /**
     * Starts true and is overwritten by the server's is_trial_available flag on each successful
     * checkStatus.
     */
    val isTrialEnabled: p_2<Boolean> = G0(
        true
    )

    /**
     * Invoice id of the last failure the user acknowledged, or 0 when none has been stored.
     */
    private suspend fun getLastFailInvoice(): Long = settingRepository.getLong(
        BILLING_LAST_FAIL_INVOICE,
        0
    ).v()

    /**
     * Reason text of the last acknowledged failure, or empty when none has been stored.
     */
    private suspend fun getLastFailReason() = settingRepository.getString(
        BILLING_LAST_FAIL_REASON,
        ""
    ).v()

    /**
     * Stops a second failure dialog from stacking on an open one; it is set when the dialog is
     * built and cleared by its dismiss listener, and it is not persisted.
     */
    private var dialogShown = false

    /**
     * Called only from the OK button of the failure dialog, so the same failure is not offered
     * again.
     */
    suspend fun setLastFailInvoice(id: Long) {
        settingRepository[BILLING_LAST_FAIL_INVOICE] = id
    }

    suspend fun setLastFailReason(reason: String) {
        settingRepository[BILLING_LAST_FAIL_REASON] = reason
    }

    /**
     * Without a device token there is nothing to query, so premium state is left as it is.
     */
    suspend fun checkStatus() {
        val token = authenticator.getDeviceToken()
        if (token == "")
            return
        val ref = try {
            webservice.devicePremiumState(
                token
            )
        }catch (e: Throwable) {
            // A 403 is detected from the exception message and clears the stored token, so later
            // checks return early until a new token is set. Any other error only logs, and premium
            // stays unchanged.
            if (e.message?.contains("HTTP 403") == true) {
                authenticator.setDeviceToken("")
            }
            Log.e(TAG, e.message ?: "")
            e.printStackTrace()
            return
        }

        // setPeriod turns any unknown server period into year.
        setPeriod(ref.premium_period)

        isRestoreEnabled.emit(ref.is_restore_available)
        isTrialEnabled.emit(ref.is_trial_available)

        // a failed payment is shown once for each new invoice or reason
        if ((ref.fail_invoice_id != 0L) &&
            (ref.fail_invoice_id != getLastFailInvoice() || ref.fail_reason != getLastFailReason())
        ) {
            // The dialog is shown only when setActivity has supplied an activity; otherwise the
            // failure stays unacknowledged and comes up again on a later check.
            activity?.let {
                if (!dialogShown) {
                    g_2.f(l_2.a) {
                        try {
                            dialogShown = true
                            val builder = d_2.a_2(it)
                            builder.e(R.string.payment_failed)
                            builder.a.g = ref.fail_reason
                            builder.a.n = DialogInterface.OnDismissListener {
                                dialogShown = false
                            }
                            // Invoice and reason are saved only from OK. Dismissing the dialog any
                            // other way clears dialogShown but leaves the failure pending, so it
                            // returns on the next check.
                            builder.c(R.string.ok) { dialog, _ ->
                                g_2.d(coroutineScope, o0_2.c) {
                                    setLastFailInvoice(ref.fail_invoice_id)
                                    setLastFailReason(ref.fail_reason)
                                }
                                dialog.dismiss()
                            }
                            builder.f()
                        }catch (e:IllegalStateException) {
                            f.a().b("event_code_25045")
                            f.a().c(e)
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Both premium and premium_trial count, and any other type degrants. Example:
        // premium_expire one minute ago leads to degrantPremium; one day ahead leads to
        // grantPremium with that time in milliseconds.
        if (ref.premium_type == "premium" || ref.premium_type == "premium_trial") {
            if (ref.premium_expire.before(Date())) {
                degrantPremium()
                return
            }
            grantPremium(ref.premium_expire.time)
            return
        }
        degrantPremium()
    }

    /**
     * isAvailableFlow turns true before the loop. The loop has no break or return, so it ends only
     * if something inside it throws.
     */
    suspend fun checkAvailable(first: Boolean) {
        g_2.f(ioDispatcher) {
            isAvailableFlow.setValue(true)

            // re-check the premium state every 10 seconds
            while (true) {
                coroutineScope.j {
                    // Loading states are skipped. A missing user degrants, while a present one
                    // triggers checkStatus.
                    authenticator.userFlow.collect { user ->
                        if (user.isLoading) {
                            return@collect
                        }
                        if (user.user == null) {
                            Log.d(TAG, "userFlow not logged")
                            degrantPremium()
                        } else {
                            Log.d(TAG, "userFlow user logged")
                            checkStatus()
                        }
                    }
                }
                // checkStatus is also queued on every pass, whether or not the user changed.
                coroutineScope.j {
                    checkStatus()
                }
                D(10000)
            }
        }
    }

    /**
     * Reads the stored period and falls back to year when unset.
     */
    override fun currentPeriod(): e_2<String> {
        return settingRepository.getString(PREMIUM_PERIOD, "year")
    }

    // russian
    fun setPeriod(s: String) {
        Log.d(TAG, String.format("setPeriod %s", s))
        // Example: "month" is stored as is, while "day" or an empty string becomes "year".
        val validPeriod = when (s) {
            "week", "month", "year" -> s
            else -> "year"
        }
        settingRepository[PREMIUM_PERIOD] = validPeriod
    }

    // russian
    override suspend fun showBillingDialog(activity: Activity, name: String, pageType: Int): Boolean {
        // With no token, login is started and false returns at once. The block passed to f2_2.b
        // with 60000 filters userFlow for a loaded, non-null user, then calls showBillingDialog
        // again with the same arguments.
        val token = authenticator.getDeviceToken()
        if (token == "") {
            g_2.f(mainDispatcher) {
                authenticator.login(activity)
                f2_2.b(60000) {
                    val user = authenticator.userFlow.filter {
                        it.isLoading == false && it.user != null
                    }.v()
                    showBillingDialog(activity, name, pageType)
                    D(2000)
                }
            }
            return false
        }

        // The month and year product names map to their periods; any other name, including an
        // empty one, requests week.
        val period = when(name) {
            "podpiska_month" -> "month"
            "podpiska_year" -> "year"
            else -> "week"
        }
        // Any failure to start the payment shows a short toast on mainDispatcher and returns
        // false.
        val ref = try {
            webservice.payStartV2(
                PayStart(
                    "1",
                    "RUB",
                    period,
                    pageType
                ),
                token
            )
        } catch (e: Throwable) {
            Log.e(TAG, e.message ?: "")
            e.printStackTrace()
            g_2.f(mainDispatcher) {
                Toast.makeText(
                    activity,
                    "Произошла ошибка, попробуйте позднее",
                    Toast.LENGTH_SHORT
                ).show()
            }
            return false
        }

        // A non-empty fail_reason means the server refuses payment: its text is shown and false is
        // returned without starting the SDK.
        if (ref.fail_reason != "") {
            g_2.f(mainDispatcher) {
                val builder = d_2.a_2(activity)
                builder.e(R.string.payment_not_available_now)
                builder.a.g = ref.fail_reason
                builder.c(R.string.ok) { dialog, _ -> dialog.dismiss() }
                builder.f()
            }
            return false
        }


        // The server's invoice id links this payment to the server record. accountId and email
        // come from authenticator.user through !!, so this step requires a logged-in user and
        // throws NullPointerException without one.
        val paymentConfiguration = ru.quasavia.sdk.configuration.PaymentConfiguration(
            publicId = "YOUR_QUASAVIA_PUBLIC_ID",
            paymentData = ru.quasavia.sdk.configuration.PaymentData(
                amount = "1",
                currency = "RUB",
                invoiceId = ref.invoice_id.toString(),
                description = "Подписка на доступ к Simple VPN Premium",
                accountId = authenticator.user!!.H(),
                email = authenticator.user!!.B(),
                payer = ru.quasavia.sdk.api.models.PaymentDataPayer(),
                jsonData = ""
            ),
            paySms = null,
            useDualMessagingPayment = true,
            successRedirectUrl = "",
        )
        val quasaVia = ru.quasavia.sdk.configuration.QuasaviaSDK.getInstance()
        // The activity is cast to the AppCompat type the SDK takes, so any other Activity throws
        // ClassCastException. Returning true means only that the SDK was started, not that payment
        // went through.
        quasaVia.start(paymentConfiguration, activity as androidx.appcompat.app.e_2, REQUEST_CODE_PAYMENT)

        return true
    }
    /**
     * Request code passed to the payment SDK with each start.
     */
    val REQUEST_CODE_PAYMENT = 136

    // russian
    suspend fun degrantPremium() {
        // PREMIUM_EXPIRES is written only when it is not already 0. Ads and the limit dialog state
        // are re-enabled either way.
        g_2.f(ioDispatcher) {
            val currentExpiration = settingRepository.getLong(PREMIUM_EXPIRES, 0).v()
            if (currentExpiration != 0L)
                settingRepository[PREMIUM_EXPIRES] = 0L
            adsService.setAdsDisables(
                false
            )
            limitDialogService.updateAdsDisableState(false)
        }
    }

    // russian
    private suspend fun grantPremium(premiumExpires: Long) {
        // The expiry is stored only when it changed. Ads are disabled only while that time is
        // still in the future, so a past expiry stored here leaves ads on.
        g_2.f(ioDispatcher) {
            val currentExpiration = settingRepository.getLong(PREMIUM_EXPIRES, 0).v()
            if (currentExpiration != premiumExpires)
                settingRepository[PREMIUM_EXPIRES] = premiumExpires
            adsService.setAdsDisables(
                premiumExpires > System.currentTimeMillis()
            )
            limitDialogService.updateAdsDisableState(premiumExpires > System.currentTimeMillis())

        }
    }

    // russian
    fun getSubscriptionsList(): LiveData<ApiResponse<SubscriptionListResponse>> {
        return webservice.subscriptionList()
    }

    // russian
    override fun isAvailable(): r_2<Boolean> {
        return isAvailableFlow
    }

    // russian
    override fun isPremiumEnabledLiveData(): LiveData<Boolean> {
        return isPremiumEnabled().m(ioDispatcher)
    }

    // russian
    override fun isPremiumEnabled(): e_2<Boolean> {
        // Premium is on only when the stored expiry is later than now; the 0 from degrantPremium
        // and a null value both map to false. The time check runs per emitted value, so an expiry
        // that passes is not re-evaluated until the setting emits again.
        return settingRepository.getLong(PREMIUM_EXPIRES, 0)
            .map {
                val state = it != null && it > System.currentTimeMillis()
                state
            }
    }


    // russian
    override suspend fun isFreeExceded(): Boolean {
        // The first call stamps the current time as the start of the free period and returns
        // false. Later calls return true once more than 86400000 ms (one day) have passed.
        // Example: stamped at T, a call at T plus 25 hours returns true.
        return g_2.f(ioDispatcher) {
            val value = settingRepository.getLong(
                SUBSCRIPTION_FREE_EXPIRE_DATE,
                0
            ).v()
            if (value == 0L) {
                val freeExpDate = System.currentTimeMillis()
                settingRepository[SUBSCRIPTION_FREE_EXPIRE_DATE] = freeExpDate
            } else {
                // the free period lasts one day
                if (value + 86400000 < System.currentTimeMillis()) {
                    return@f true
                }
            }

            false
        }
    }

    class BillingException : Throwable()

    /**
     * The stored activity is used only by checkStatus to show the payment failure dialog.
     */
    override fun setActivity(activity: Activity) {
        this.activity = activity
    }
    private var activity: Activity? = null

    /**
     * A logged-out user loses premium. A logged-in state with no user object only logs and
     * returns, leaving premium unchanged.
     */
    suspend fun checkAuth() {
        Log.d(TAG, "checkAuth")
        if (
            !authenticator.userLoggedIn()
        ) {
            Log.d(TAG, "not logged")
            degrantPremium()
            return
        }
        if (authenticator.user == null) {
            Log.d(TAG, "user null")
            return
        }
    }

}
