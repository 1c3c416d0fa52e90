/*
 * Successful interstitial load outcome, carrying the response data from the load.
 */
package com.solrivia.mobile.interstitialads

import com.solrivia.mobile.ResponseData

data class InterstitialLoadSuccess(val responseData: ResponseData) : InterstitialLoadResult()
