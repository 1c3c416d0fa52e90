/*
 * Passes the connection quality through only when the config enables the reconnect button;
 * otherwise it returns null.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionQuality

fun connectionQualityOrNull(quality: ConnectionQuality, config: AppConfig): ConnectionQuality? {
    return if (config.showReconnectButton) quality else null
}
