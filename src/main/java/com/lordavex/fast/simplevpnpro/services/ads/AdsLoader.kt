/*
 * Contract for a source of ads of type T: it hands out loaded instances, with or without waiting,
 * and accepts the current activity, consent completion, disabling and teardown.
 */
package com.lordavex.fast.simplevpnpro.services.ads

import android.app.Activity
import java.util.concurrent.TimeUnit

interface AdsLoader<T> {

    @Throws(InterruptedException::class)
    suspend fun getAdsInstance(timeout : Long,  unit: TimeUnit) : AdResource<T>?

    @Throws(InterruptedException::class)
    suspend fun getAdsInstanceNow(): AdResource<T>?

    fun setAdsDisables(disable : Boolean)

    fun setCurrentActivity(activity: Activity)

    suspend fun getAvailableAdsCount(): Int

    fun setGDPRComplete()

    fun destroy()

    class AdResource<T>(val adInstance : T,  val loadTime : Long)
}
