/*
 * Shows a short toast on the activity; its text is the m_error_fetch_data string, read from the
 * service context.
 */
package com.lordavex.fast.simplevpnpro.services

import android.widget.Toast

import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R

fun startEmbeddedProfileError2(activity: MainActivity, service: VPNService) {
    Toast.makeText(
        activity,
        service.context.getString(R.string.m_error_fetch_data),
        Toast.LENGTH_SHORT
    ).show()
}
