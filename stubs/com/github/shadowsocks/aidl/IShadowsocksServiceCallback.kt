// Stand-in for the shadowsocks-android core's service callback (com.github.shadowsocks.aidl,
// served by no registry). States: 1 connecting, 2 connected, 3 stopping, 4 stopped.
package com.github.shadowsocks.aidl

import android.os.IInterface

interface IShadowsocksServiceCallback : IInterface {
    fun stateChanged(state: Int, profileName: String?, msg: String?)

    fun trafficUpdated(profileId: Long, stats: TrafficStats)

    fun trafficPersisted(profileId: Long)
}
