package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.jvm.internal.Ref

// flatMapLatest body: re-emits the tx/rx difference flow, starting the previous values at zero
internal class WGConnectionServiceSpecialFlatMapLatest1(
    private val service: WGConnectionService) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, it: Unit) {
        // Each call makes new refs starting at zero, so state is never shared between successive
        // inner flows.
        val tx = Ref.ObjectRef<Long>()
        val rx = Ref.ObjectRef<Long>()
        tx.element = 0L
        rx.element = 0L
        collector.emitAll(DiffRxTxMapFlow(service.txRxCollector, rx, tx))
    }
}
