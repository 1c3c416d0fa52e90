/*
 * Declares the Retrofit call that fetches a Telegraph page by path, asking for its content by
 * default and wrapping the reply in RequestResult.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.tg

import com.lordavex.common.requestresult.RequestResult

import retrofit2.http.GET
import retrofit2.http.Query

interface TelegraphApiService {
    @GET("getPage")
    suspend fun getPage(
        @Query("path") path: String,
        @Query("return_content") returnContent: Boolean = true
    ): RequestResult<TelegraphPageResponse>
}
