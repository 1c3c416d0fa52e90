/*
 * Failure variant of BannerLoadResult, carrying the error message as a string.
 */
package com.solrivia.mobile.bannerads

data class BannerLoadFailure(val error: String) : BannerLoadResult()
