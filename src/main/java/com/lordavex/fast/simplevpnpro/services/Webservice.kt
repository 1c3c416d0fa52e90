/*
 * Declares the server's REST endpoints for Retrofit. Methods returning LiveData wrap the result in
 * ApiResponse and need a call adapter for that type. The suspend methods use Retrofit's coroutine
 * support and throw on a failed or non-2xx call instead of returning an error value.
 */
package com.lordavex.fast.simplevpnpro.services

import androidx.lifecycle.LiveData
import com.lordavex.common.ApiResponse
import com.lordavex.common.OkResponse
import com.lordavex.fast.simplevpnpro.entities.AppconfigResponse
import com.lordavex.fast.simplevpnpro.entities.Feedback
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.entities.Server
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * REST API access points
 */
@Suppress("unused")
interface Webservice {

	/**
	 * Paths starting with "/" resolve against the host root, so any path segment in the base URL
	 * is dropped.
	 */
	@GET("/api/open/configs/{id}/{type}")
	fun getLocation(@Path("id") id: Int, @Path("type") type: String): LiveData<ApiResponse<Location>>

	@GET("/api/open/configs/{type}")
	fun getLocations(@Path("type") type: String): LiveData<ApiResponse<List<Location>>>

	@GET("/api/open/servers/location/{ip}")
	fun getServerLocation(@Path("ip") ip: String): LiveData<ApiResponse<Server>>

	@POST("/api/open/feedback")
	fun feedback(@Body feedback: Feedback): LiveData<ApiResponse<Any>>

	/**
	 * The timeout is sent as a query parameter, e.g. timeout=5000 gives
	 * /api/open/connect/getip?timeout=5000.
	 */
	@GET("/api/open/connect/getip")
	suspend fun getIP(@Query("timeout") timeout: Long): String

	@POST("/api/open/v1/log/send")
	suspend fun sendLogs(@Body logs: String): OkResponse

	@GET("/api/open/appconfig/v1")
	suspend fun appconfig(): AppconfigResponse
}
