/*
 * Contract for collecting the activity results that match one request code.
 */
package com.lordavex.fast.simplevpnpro.services.activityresultmediator

import kotlinx.coroutines.flow.Flow

interface OnActivityResultObserver {

    fun getOnActivityResultFlow(requestCode: Int): Flow<ActivityResult>
}
