/*
 * Success variant of BannerLoadResult, carrying the ResponseData from a load.
 */
package com.solrivia.mobile.bannerads

import com.solrivia.mobile.ResponseData

data class BannerLoadSuccess(val responseData: ResponseData) : BannerLoadResult()
