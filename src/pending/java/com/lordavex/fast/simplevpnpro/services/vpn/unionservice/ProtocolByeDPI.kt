package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import traffic.TrafficStats
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<TrafficStats>.toConnectByteFlow(): Flow<VPNServiceInterface.ConnectBytes> = this.map {
    // Arguments are positional in this order, upload, sessionUpload, sessionDownload, download, so
    // keep it in step with ConnectBytes.
    VPNServiceInterface.ConnectBytes(
        it.upload,
        it.sessionUpload,
        it.sessionDownload,
        it.download
    )
}
