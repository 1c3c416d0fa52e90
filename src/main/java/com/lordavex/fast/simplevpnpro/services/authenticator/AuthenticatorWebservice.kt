/*
 * A Retrofit interface for registering a device: a suspending POST sends a DeviceCreate body plus
 * two client ID headers and returns the parsed DeviceCreateResponse.
 */
package com.lordavex.fast.simplevpnpro.services.authenticator

import com.lordavex.fast.simplevpnpro.services.authenticator.entities.DeviceCreate
import com.lordavex.fast.simplevpnpro.services.authenticator.entities.DeviceCreateResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthenticatorWebservice {

    @POST("/supscription/open/device/create")
    suspend fun deviceCreate(
        @Body body: DeviceCreate,
        @Header("X-FB-Client-Id") fbClientId: String,
        @Header("X-Apm-Client-Id") yaClientId: String
    ): DeviceCreateResponse

}
