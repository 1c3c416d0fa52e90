/*
 * Failed interstitial load outcome, carrying the error as plain text.
 */
package com.solrivia.mobile.interstitialads

data class InterstitialLoadFailure(val error: String) : InterstitialLoadResult()
