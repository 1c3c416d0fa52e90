/*
 * Fetches one interstitial ad description from the server, with up to three tries run on the IO
 * dispatcher. Each request sends the ids of ads already received as a comma-separated skip list,
 * and each successful response adds its id to that list, so later calls ask for ads not yet seen.
 * Failures are not thrown: getAdOrSetError records them in the error field, and
 * getInterstitialAdData logs one of them only after every attempt has failed, then clears it and
 * returns null.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial

import com.lordavex.common.requestresult.asFailure
import com.lordavex.common.requestresult.asSuccess
import com.lordavex.common.requestresult.isSuccess
import com.lordavex.common.getClassNameTag
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.entities.InterstitialAdData
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.entities.InterstitialAdResponse
import com.lordavex.logger.api.LogService
import com.lordavex.retrofit_fabric.RetrofitFabric
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InterstitialAdDataRepository(
    private val retrofitFabric: RetrofitFabric,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val logService: LogService,
) {

    companion object {
        /**
         * Up to 3 requests per getInterstitialAdData call, each failure followed by a 1-second delay,
         * so a call that fails throughout takes about 3 seconds.
         */
        private const val MAX_ATTEMPTS = 3
        private val ATTEMPTS_DELAY = 1.secondsToMillis()
    }

    private val tag = this.getClassNameTag()
    /**
     * Ids of every ad returned so far. Nothing here removes them, so the set grows for the life of
     * this instance and each later request skips all of them.
     */
    private val spentIds = mutableSetOf<String>()
    /**
     * Failure kept across the attempts of one getInterstitialAdData call. It is reset to null when
     * that call ends, whether it succeeded or not.
     */
    private var error: Throwable? = null

    /**
     * Makes exactly one request and returns the ad, or returns null after noting the failure.
     * Retrying is left to the caller.
     */
    private suspend fun getAdOrSetError(): InterstitialAdResponse? {
        val webService = retrofitFabric.getInstance(InterstitialWebService::class.java, false)
        // Example: after ads with ids a and b have been received, the value sent is a,b.
        val queryString = spentIds.toQueryString()
        val result = webService.getInterstitialAd(queryString)
        return if (result.isSuccess) {
            // The id is recorded as soon as the response arrives, so the next request excludes
            // this ad whether or not it is ever shown.
            return result.asSuccess().value.also { spentIds.add(it.id) }
        } else {
            val error = result.asFailure().error
            // The stored error is replaced only when the new one has a different class. Three
            // failures of the same type keep the first one, while a different type replaces it.
            if (error?.javaClass != this.error?.javaClass) {
                this.error = error
            }
            null
        }
    }

    private fun Set<String>.toQueryString(): String = joinToString(",")

    suspend fun getInterstitialAdData(): InterstitialAdData? {
        return withContext(ioDispatcher) {
            var response: InterstitialAdResponse? = null
            // Stops at the first non-null response. Every null result is followed by the delay,
            // including the one after the last attempt.
            repeat(MAX_ATTEMPTS) {
                response = getAdOrSetError()
                if (response != null) {
                    error = null
                    return@withContext response.toInterstitialAdData()
                } else {
                    delay(ATTEMPTS_DELAY)
                }
            }
            // Reached only when all attempts failed. It logs the single kept error rather than one
            // entry per attempt.
            this@InterstitialAdDataRepository.error?.let { error ->
                logService.logError(tag, error)
            }
            error = null
            return@withContext null
        }
    }


    private fun createFakeAdsData(): List<InterstitialAdData> {
        return listOf(
            InterstitialAdData(
                id = "1",
                imageUrl = "https://hb.ru-msk.aa.cloud/rm/2024_07_15/10_10000081_103_6_823_AEABD934-04F2-4944-8C61-15BE3F3A04CE.jpg",
                clickUrl = "https://pixabay.com/photos/woman-girl-fashion-female-people-7115624/",
                showDurationMillis = 10.secondsToMillis()
            ),
            InterstitialAdData(
                id = "2",
                imageUrl = "https://hb.ru-msk.aa.cloud/rm/2024_07_15/10_10000081_103_5_823_41FE5F5B-1A41-49C4-8437-C9D0FE1BF9A4.jpg",
                clickUrl = "https://pixabay.com/photos/coffee-morning-coffee-grinder-7830087/",
                showDurationMillis = 10.secondsToMillis()
            ),
            InterstitialAdData(
                id = "3",
                imageUrl = "https://hb.ru-msk.aa.cloud/rm/2024_07_15/10_10000038_3197_2_823_24E41FCD-F6AD-4073-AB0A-1053367D3890.jpg",
                clickUrl = "https://pixabay.com/photos/couple-lovers-yearbook-vietnamese-7385502/",
                showDurationMillis = 10.secondsToMillis()
            )
        )
    }

}
