/*
 * Suspending wrapper that hands the activity straight to the service's extendVPNConnect.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity

suspend fun extendVPNConnect2(service: VPNService, activity: Activity) {
    service.extendVPNConnect(activity)
}
