package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import com.lordavex.fast.v2raylite.ang.dto.XRayConfig
import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager

/**
 * Field-for-field copy, with no counters rescaled.
 */
private fun V2RayServiceManager.TrafficStats.toConnectBytes(): VPNServiceInterface.ConnectBytes =
    VPNServiceInterface.ConnectBytes(
        totalInBytes = totalInBytes,
        totalOutBytes = totalOutBytes,
        lastReceivedBytes = lastReceivedBytes,
        lastSentBytes = lastSentBytes,
    )

/**
 * The receiver string becomes the token. ck and ca always come from GlobalConst.
 */
private fun String.toXRayConfig(): XRayConfig =
    XRayConfig(token = this, ck = GlobalConst.ckString, ca = GlobalConst.caBytes)
