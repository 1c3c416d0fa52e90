/*
 * Contract for passing on an activity result, its request code and the activity that received it.
 */
package com.lordavex.fast.simplevpnpro.services.activityresultmediator

import android.app.Activity
import android.content.Intent

interface OnActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity)
}
