/*
 * Shows a short toast with the VPN connect error string, using the given activity as context.
 */
package com.lordavex.fast.simplevpnpro.services

import android.widget.Toast

import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R

fun VPNService.showConnectErrorToastOne(activity: MainActivity) {
    Toast.makeText(
        activity,
        context.getString(R.string.vpn_connect_error),
        Toast.LENGTH_SHORT
    ).show()
}
