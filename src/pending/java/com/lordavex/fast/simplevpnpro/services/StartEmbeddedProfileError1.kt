/*
 * Shows a short toast on the given activity with the m_error_fetch_data string, which is resolved
 * through the service's context.
 */
package com.lordavex.fast.simplevpnpro.services

import android.widget.Toast

import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R

fun startEmbeddedProfileError1(activity: MainActivity, service: VPNService) {
    Toast.makeText(
        activity,
        service.context.getString(R.string.m_error_fetch_data),
        Toast.LENGTH_SHORT
    ).show()
}
