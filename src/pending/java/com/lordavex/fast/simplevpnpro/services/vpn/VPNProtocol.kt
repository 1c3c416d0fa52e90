/*
 * Declares what each VPN protocol implementation offers: connection state and byte statistics as
 * flows, plus suspend calls to connect, disconnect, and pause or resume the network.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import android.os.RemoteException
import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface
import kotlinx.coroutines.flow.Flow

internal interface VPNProtocol {
    val state: Flow<ConnectionState>
    val statistic: Flow<VPNServiceInterface.ConnectBytes>

    @Throws(RemoteException::class)
    suspend fun connect(config: String, protocolSubtipe: String)
    suspend fun disconnect()

    suspend fun networkPause()
    suspend fun networkUnpause()
}
