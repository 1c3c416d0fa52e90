/*
 * Navigates to the connection info screen with the success message's string resource ID as
 * argument.
 */
package com.lordavex.fast.simplevpnpro

import android.os.Bundle

fun showConnectedInfo(activity: MainActivity) {
    Bundle().let { bundle ->
        bundle.putInt("result_string", R.string.m_successfully_connected)
        activity.navController.navigate(R.id.nav_connect_info, bundle)
    }
}
