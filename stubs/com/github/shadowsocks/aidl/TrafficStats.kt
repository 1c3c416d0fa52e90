// Stand-in for the shadowsocks-android core's traffic figures (com.github.shadowsocks.aidl.TrafficStats),
// served by no registry: the rates of the last interval and the totals, in bytes.
package com.github.shadowsocks.aidl

data class TrafficStats(
    var txRate: Long = 0L,
    var rxRate: Long = 0L,
    var txTotal: Long = 0L,
    var rxTotal: Long = 0L,
)
