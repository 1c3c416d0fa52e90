/*
 * Contract for one interstitial ad: load with a timeout, bind an activity, then show, optionally
 * waiting.
 */
package com.lordavex.fast.simplevpnpro.services.ads

import android.app.Activity

interface InterstitialAppAd {

    fun isLoaded(): Boolean

    suspend fun isShowing() : Boolean

    suspend fun initAd(timeout : Int)

    fun setActivity(activity: Activity)

    fun cancelLoad()

    suspend fun show()

    suspend fun showAndWait()
}
