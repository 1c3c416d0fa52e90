/*
 * Retrofit endpoint that returns one interstitial ad. The skip_ids query carries a comma-separated
 * list of already received ad ids.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial

import com.lordavex.common.requestresult.RequestResult
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.entities.InterstitialAdResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface InterstitialWebService {

    @GET("/api/open/ad/interstitial")
    suspend fun getInterstitialAd(
        @Query("skip_ids") excludeIDs: String
    ): RequestResult<InterstitialAdResponse>

}
