/*
 * Builds the Google Docs Retrofit client with short timeouts and a scalars converter, so response
 * bodies arrive as plain strings.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.gd

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class GoogleDocsModule {

    /**
     * A 1-second connect limit and 5-second read and write limits make an unreachable host fail
     * fast.
     */
    private fun createHttpClient() = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .build()

    fun provideApiService(): GoogleDocsApiService {
        return Retrofit.Builder()
            .baseUrl("https://docs.google.com/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(createHttpClient())
            .build()
            .create(GoogleDocsApiService::class.java)
    }
}
