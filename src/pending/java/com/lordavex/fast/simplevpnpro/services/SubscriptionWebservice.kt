/*
 * Retrofit interface: at run time Retrofit builds an implementation whose suspend methods issue
 * the HTTP call and return the deserialized body. They throw on a non-2xx response or a network
 * failure. Each path starts with a slash, so it resolves against the host of the base URL and
 * drops the base URL's own path. Every route except device creation and the subscription list
 * sends the device token in the X-Device-Token header.
 */
package com.lordavex.fast.simplevpnpro.services

import androidx.lifecycle.LiveData
import com.lordavex.fast.simplevpnpro.entities.DeviceCreate
import com.lordavex.fast.simplevpnpro.entities.DevicePremiumStateResponse
import com.lordavex.fast.simplevpnpro.entities.PayStart
import com.lordavex.fast.simplevpnpro.entities.SubscriptionChange
import com.lordavex.fast.simplevpnpro.entities.SubscriptionListResponse
import com.lordavex.fast.simplevpnpro.repositories.ApiResponse
import com.lordavex.fast.simplevpnpro.services.authenticator.entities.DeviceCreateResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.PayStartResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionChangeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The subscription backend as the earlier billing services (BillingServiceRussia,
 * BillingServiceIran), the earlier Authenticator and the first premium screen call it: the
 * routes of services.purchases.billing.quasavia.SubscriptionWebservice in their first forms.
 */
interface SubscriptionWebservice {

    /**
     * This is the only POST without a token header; the body is serialized by whatever converter
     * the Retrofit instance is built with.
     */
    @POST("/supscription/open/device/create")
    suspend fun deviceCreate(@Body body: DeviceCreate): DeviceCreateResponse

    @GET("/supscription/open/device/premium/state")
    suspend fun devicePremiumState(@Header("X-Device-Token") authHeader: String): DevicePremiumStateResponse

    @POST("/supscription/open/pay/start")
    suspend fun payStart(@Body body: PayStart, @Header("X-Device-Token") authHeader: String): PayStartResponse

    /**
     * Same body, header and response types as payStart; only the path differs, so the caller picks
     * the version.
     */
    @POST("/supscription/open/pay/start_v2")
    suspend fun payStartV2(@Body body: PayStart, @Header("X-Device-Token") authHeader: String): PayStartResponse

    /**
     * Not a suspend function: it returns LiveData of ApiResponse, and Retrofit accepts that return
     * type only when a matching call adapter factory is registered.
     */
    @GET("/supscription/open/subscription/list")
    fun subscriptionList(): LiveData<ApiResponse<SubscriptionListResponse>>

    @POST("/supscription/open/subscription/change")
    suspend fun subscriptionChange(
        @Body body: SubscriptionChange,
        @Header("X-Device-Token") authHeader: String
    ): SubscriptionChangeResponse
}
