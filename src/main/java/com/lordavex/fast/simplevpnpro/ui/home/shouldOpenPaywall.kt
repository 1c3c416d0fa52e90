/*
 * True only when disconnected and either isHideAd or isVip is set.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState

fun shouldOpenPaywall(
    isHideAd: Boolean,
    isVip: Boolean,
    connectState: ConnectionState,
): Boolean = (isHideAd || isVip) && connectState == ConnectionState.disconnected
