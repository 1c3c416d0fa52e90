/*
 * Declares what a VPN backend exposes to callers: flows for state, status text, remote IP,
 * duration, traffic and service type, plus binding, activity-result, connect and disconnect
 * operations.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import android.content.Intent
import com.lordavex.fast.simplevpnpro.MainActivity
import kotlinx.coroutines.flow.Flow

interface VPNServiceInterface {
    val state: Flow<Any>
    val stateText: Flow<String>
    val remoteIP: Flow<String>
    val connectDuration: Flow<Long>
    val connectBytes: Flow<ConnectBytes>
    val currentServiceType: Flow<VPNServiceAdapter.ServiceType>

    fun bindService(activity: MainActivity)
    fun unbindService(activity: MainActivity)
    fun onActivityResult(activity: MainActivity, requestCode: Int, resultCode: Int, data: Intent?)

    fun connect(activity: MainActivity)
    fun disconnect()
    suspend fun extendVPNConnect(activity: Activity)
    fun init(activity: Activity)
    fun fixConnection()
    fun initConnect()
    fun initDisconnect()
    fun setCurrentServiceType(type: VPNServiceAdapter.ServiceType)

    /**
     * Mutable traffic counters; every field defaults to zero, so a no-argument instance means no
     * bytes counted yet.
     */
    class ConnectBytes(var inBytes: Long = 0, var outBytes: Long = 0, var inDiff: Long = 0, var outDiff: Long = 0)
}
