/*
 * Retrofit contract that posts a batch of log events as a JSON body and returns a RequestResult
 * wrapping an OkResponse.
 */
package com.lordavex.logger.impl.model.remotesource.retrofit

import com.lordavex.common.OkResponse
import com.lordavex.common.requestresult.RequestResult
import retrofit2.http.Body
import retrofit2.http.POST

internal interface LogEventWebservice {

    @POST("/analytics/open/app-events")
    suspend fun sendAppEvents(
        @Body logs: LogEventResponseEntityList
    ): RequestResult<OkResponse>
}
