/*
 * Supplies the rejected-URL DAO by taking it from the app database instead of building one.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

import androidx.compose.runtime.internal.StabilityInferred
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase

@StabilityInferred(parameters = 1)
class ThrottlingDetectorModule {
    fun provideThrottlingRejectedUrlsDao(db: AppDatabase): ThrottlingRejectedUrlsDao = db.throttlingRejectedUrlsDao()
}
