/*
 * Applies HandshakeSecondsCollector to an upstream flow, handing the same Ref objects to every
 * collector, so repeated collections share the first-iteration and previousHandshakeTime state.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandshakeSecondsFlow(
    private val upstream: Flow<vd.c>,
    private val isFirstIteration: Ref.BooleanRef,
    private val previousHandshakeTime: Ref.LongRef,
    private val wg: ProtocolWG
) : Flow<Pair<Boolean, Int>> {

    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Int>>) {
        upstream.collect(HandshakeSecondsCollector(collector, isFirstIteration, previousHandshakeTime, wg))
    }
}
