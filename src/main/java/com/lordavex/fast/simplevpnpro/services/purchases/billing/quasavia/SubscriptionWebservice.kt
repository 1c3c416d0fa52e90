/*
 * Declares the Retrofit endpoints the app calls for premium state, plan lists, purchase start,
 * invoices, and subscription change, cancel and hour-trial activation. Every path starts with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries. Most calls identify the device through the X-Device-Token header. The subscription and
 * time-package plan lists send no token. The two pay-start calls declare the token and the Apm
 * client id as nullable, and Retrofit omits a header whose value is null.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import androidx.lifecycle.LiveData
import com.lordavex.common.ApiResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.ActivateHourTrialResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.ActiveTimePackageResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.InvoicesResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.PayStartResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.PayStartSubscription
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.PayStartTimePackage
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionCancel
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionCancelResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionChange
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionChangeResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionListResponseV2
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.TPPlansResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.TimePackageUsageRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The suspend methods return the decoded body type directly, and Retrofit throws from such a call
 * on a non-2xx status or a network failure. The two non-suspending methods return LiveData of
 * ApiResponse, so callers get a wrapper rather than a thrown error or a bare body. Callers must
 * pick the form that matches how they consume the result.
 */
interface SubscriptionWebservice {

    /**
     * Устройство подписана или нет.
     */
    @GET("/supscription/open/device/premium/state")
    suspend fun devicePremiumState(
        @Header("X-Device-Token")
        authHeader: String
    ): DevicePremiumStateResponse

    /**
     * Uses the same path and the same required device-token header as devicePremiumState, with the
     * same response type. It is exposed as a plain function returning LiveData for callers that
     * observe the state rather than await it in a coroutine.
     */
    @GET("/supscription/open/device/premium/state")
    fun devicePremiumStateLiveData(
        @Header("X-Device-Token")
        authHeader: String
    ): LiveData<ApiResponse<DevicePremiumStateResponse>>

    /**
     * Запросить список подписок v2
     */
    @GET("/supscription/open/subscription/list-v2")
    suspend fun subscriptionList(): SubscriptionListResponseV2

    /**
     * Получить список пакетов времени
     */
    @GET("/supscription/open/subscription/time-package-plans")
    suspend fun timePackagePlansList(): TPPlansResponse

    /**
     * Список активных пакетов времени
     */
    @POST("/supscription/open/device/premium/active-time-packages")
    suspend fun activeTimePackages(
        @Header("X-Device-Token")
        authHeader: String,
        @Body()
        body: List<TimePackageUsageRequest>
    ): List<ActiveTimePackageResponse>

    /**
     * Создать полезную нагрузку для отправки в Quasavia
     */
    @POST(value = "/supscription/open/pay/start_v2")
    suspend fun payStartV2(
        @Body body: PayStartSubscription,
        @Header("X-Device-Token") authHeader: String?,
        @Header("X-FB-Client-Id") fbClientId: String,
        @Header("X-Apm-Client-Id") yaClientId: String?
    ): PayStartResponse

    /**
     * Создать полезную нагрузку для отправки в Quasavia для покупки пакета времени
     */
    @POST("/supscription/open/pay/start_time_package")
    suspend fun payStartTimePackage(
        @Body body: PayStartTimePackage,
        @Header("X-Device-Token") authHeader: String?,
        @Header("X-FB-Client-Id") fbClientId: String,
        @Header("X-Apm-Client-Id") yaClientId: String?
    ): PayStartResponse

    /**
     * Список оплаченных услуг
     */
    @GET("/supscription/open/subscription/invoices")
    fun getInvoices(
        @Header("X-Device-Token") authHeader: String
    ): LiveData<ApiResponse<InvoicesResponse>>

    /**
     * The device token is non-null here, unlike in the pay-start calls, so the header is always
     * sent with the SubscriptionChange body.
     */
    @POST("/supscription/open/subscription/change")
    suspend fun subscriptionChange(
        @Body body: SubscriptionChange,
        @Header("X-Device-Token") authHeader: String
    ): SubscriptionChangeResponse

    /**
     * Has the same shape as subscriptionChange: a typed body plus a required device token,
     * answered with SubscriptionCancelResponse.
     */
    @POST("/supscription/open/subscription/cancel")
    suspend fun subscriptionCancel(
        @Body body: SubscriptionCancel,
        @Header("X-Device-Token") authHeader: String
    ): SubscriptionCancelResponse

    /**
     * Posts no body at all, so the device token header is the only input the request carries.
     */
    @POST("/supscription/open/device/premium/activate-hour-trial")
    suspend fun activateHourTrial(
        @Header("X-Device-Token")
        authHeader: String
    ): ActivateHourTrialResponse
}
