/*
 * Builds the Telegraph API service from Retrofit, using an OkHttp client with short timeouts, a
 * RequestResult call adapter and Gson conversion.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.tg

import com.lordavex.common.requestresult.calladapter.ResultAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TelegraphModule {
    private fun createHttpClient(): OkHttpClient {
        // The one-second connect timeout fails fast on an unreachable host, while reads and writes
        // get five seconds.
        return OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .build()
    }

    fun provideTelegraphApiService(): TelegraphApiService {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.telegra.ph/")
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .client(createHttpClient())
            .build()

        // Each call builds a new Retrofit instance and a new OkHttp client.
        return retrofit.create(TelegraphApiService::class.java)
    }
}
