/*
 * Feeds the referenced protocol's state flow, minus consecutive repeats, into a
 * ProtocolStateCollector; a null protocol or flow skips collection.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.VPNProtocol
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.jvm.internal.Ref

internal suspend fun VPNConnectionService.collectProtocolState(protocol: Ref.ObjectRef<VPNProtocol>) {
    protocol.element?.state?.distinctUntilChanged()?.collect(ProtocolStateCollector(this))
}
