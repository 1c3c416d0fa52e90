/*
 * Declares the billing contract: availability as a StateFlow, premium, trial and restore flags as
 * flows (premium also as LiveData), the current period string, a free-limit check, activity
 * binding and a suspending billing dialog.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BillingServiceInterface {
    enum class Period { week, month, year }

    val isAvailable: StateFlow<Boolean>
    val isPremiumEnabled: Flow<Boolean>
    val isPremiumEnabledLiveData: LiveData<Boolean>
    val isTrialEnabled: Flow<Boolean>
    val isRestoreEnabled: Flow<Boolean>


    fun currentPeriod(): Flow<String>
    suspend fun isFreeExceded(): Boolean
    fun setActivity(activity: Activity)

    suspend fun showBillingDialog(activity: Activity, name: String, pageType: Int): Boolean


}
