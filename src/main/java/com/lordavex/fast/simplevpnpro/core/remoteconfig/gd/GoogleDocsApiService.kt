/*
 * Retrofit endpoint that fetches any given document URL as raw text.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.gd

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface GoogleDocsApiService {
    @GET
    fun getDocumentContent(@Url docUrl: String): Call<String>
}
