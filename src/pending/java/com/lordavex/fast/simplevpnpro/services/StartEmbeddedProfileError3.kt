/*
 * Displays the m_error_fetch_data message as a short toast on the activity, with the text taken
 * from the service context.
 */
package com.lordavex.fast.simplevpnpro.services

import android.widget.Toast

import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R

fun startEmbeddedProfileError3(activity: MainActivity, service: VPNService) {
    Toast.makeText(
        activity,
        service.context.getString(R.string.m_error_fetch_data),
        Toast.LENGTH_SHORT
    ).show()
}
