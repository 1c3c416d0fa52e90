/*
 * Feeds the referenced protocol's statistic flow, minus consecutive repeats, into a
 * StatisticCollector; a null protocol or flow skips collection.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.VPNProtocol
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.jvm.internal.Ref

internal suspend fun VPNConnectionService.collectStatistics(protocol: Ref.ObjectRef<VPNProtocol>) {
    protocol.element?.statistic?.distinctUntilChanged()?.collect(StatisticCollector(this))
}
