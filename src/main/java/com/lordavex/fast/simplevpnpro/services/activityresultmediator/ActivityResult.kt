/*
 * Holds one activity result plus the class of the activity that produced it.
 */
package com.lordavex.fast.simplevpnpro.services.activityresultmediator

import android.app.Activity
import android.content.Intent

data class ActivityResult(
    val resultCode: Int,
    val data: Intent?,
    val activityClass: Class<out Activity>
)
