/*
 * Retrofit declaration that POSTs a batch of events as a JSON body to the app-events analytics
 * path and wraps the reply in RequestResult.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.remotesource.retrofit

import com.lordavex.common.requestresult.RequestResult
import com.lordavex.common.OkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LogEventWebservice {

    @POST("/analytics/open/app-events")
    suspend fun sendAppEvents(@Body logs: LogEventResponseEntityList): RequestResult<OkResponse>

}
