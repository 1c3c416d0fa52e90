/*
 * Lists service kinds with a short code, returned by toString, and a label resource; the
 * alt-tunnel kinds share both with their base kind, so toString cannot tell them apart.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import androidx.annotation.StringRes
import com.lordavex.fast.simplevpnpro.R

enum class ServiceType(private val displayName: String, @param:StringRes val nameResId: Int) {
    openVPN("ovpn", R.string.openvpn),
    openVPNAltTun("ovpn", R.string.openvpn),
    wireguard("wg", R.string.wireguard),
    wireguardAltTun("wg", R.string.wireguard),
    auto("auto", R.string.auto),
    shadowsocks("ss", R.string.shadowsocks),
    xray("xr", R.string.xray),
    byeDPI("lcl", R.string.bye_dpi);

    override fun toString(): String = displayName
}
