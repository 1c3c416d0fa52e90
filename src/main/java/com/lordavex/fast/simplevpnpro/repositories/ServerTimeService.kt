/*
 * Retrofit endpoint returning the server time as a plain string body.
 */
package com.lordavex.fast.simplevpnpro.repositories

import retrofit2.http.GET

interface ServerTimeService {
    @GET("/api/open/server/time")
    suspend fun getServerTime(): String
}
