/*
 * Lists configuration kinds, each with a short string code; the four OPENVPN variants share the
 * same code.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig

enum class ConfigType(val code: String) {
    OPENVPN("openvpn"),
    OPENVPN_ALT_TUN("openvpn"),
    OPENVPN_RESERVE("openvpn"),
    OPENVPN_ADAPTIVE("openvpn"),
    WIREGUARD("wg"),
    SHADOWSOCKS("ss"),
    XRAY("xr"),
}
