/*
 * Declares the config-fetch API as Retrofit suspend functions, so each must be called from a
 * coroutine and issues one GET whose body is converted into a LocationConfig. The id and type
 * arguments fill the last two URL segments, and the other arguments become query parameters or a
 * header.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.remote

import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ConnectConfigRetrofit {

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, dropping
     * any path the base URL carries.
     */
    @GET("/api/open/wg/configs/v5/adaptive/{id}/{type}")
    suspend fun getWGConfig(
        @Path("id") id: Int,
        @Path("type") type: String,
        @Query("skip_ids") skipIds: String,
        @Query("retryCount") retryCount: Int,
        @Query("confAsIs") confAsIs: String,
    ): LocationConfig

    /**
     * Takes the same path and query arguments as getWGConfig, but also sends authHeader as the
     * X-Device-Token header.
     */
    @GET("/api/open/premium/wg/configs/v5/adaptive/{id}/{type}")
    suspend fun getWGStaticConfig(
        @Path("id") id: Int,
        @Path("type") type: String,
        @Query("skip_ids") skipIds: String,
        @Query("retryCount") retryCount: Int,
        @Query("confAsIs") confAsIs: String,
        @Header("X-Device-Token") authHeader: String
    ): LocationConfig

    @GET("/api/open/xr/configs/v4/{id}/{type}")
    suspend fun getXRayConfig(
        @Path("id") id: Int,
        @Path("type") type: String,
        @Query("skip_ids") skipIds: String,
        @Query("confAsIs") confAsIs: String,
    ): LocationConfig

    @GET("/api/open/ss/configs/v2/{id}/{type}")
    suspend fun getSSConfig(
        @Path("id") id: Int,
        @Path("type") type: String,
        @Query("skip_ids") skipIds: String,
    ): LocationConfig

    /**
     * Only this call sends ptype, lang and country, and like getWGStaticConfig it also carries the
     * X-Device-Token header.
     */
    @GET("/api/open/configs/v5/adaptive/{id}/{type}")
    suspend fun getOpenVpnAdaptiveConfig(
        @Path("id") id: Int,
        @Path("type") type: String,
        @Query("skip_ids") skipIds: String,
        @Query("retryCount") retryCount: Int,
        @Query("ptype") ptype: String,
        @Query("lang") lang: String,
        @Query("country") country: String,
        @Query("confAsIs") confAsIs: String,
        @Header("X-Device-Token") authHeader: String
    ): LocationConfig

    @GET("/api/open/configs/v2/{id}/{type}")
    suspend fun getOpenVpnConfig(
        @Path("id") id: Int,
        @Path("type") type: String,
    ): LocationConfig

    /**
     * wstunVersion=9 is fixed in the path string, and Retrofit appends retryCount after it.
     */
    @GET("/api/open/configs/v2/adaptive/{id}/{type}?wstunVersion=9")
    suspend fun getOpenVpnAltTunConfig(
        @Path("id") id: Int,
        @Path("type") type: String,
        @Query("retryCount") retryCount: Int,
    ): LocationConfig

    /**
     * Sends only the two path segments, with no query parameters or header.
     */
    @GET("/api/open/configs/v2/{id}/{type}/static/reserv")
    suspend fun getOpenVpnReserveConfig(
        @Path("id") id: Int,
        @Path("type") type: String,
    ): LocationConfig

}
