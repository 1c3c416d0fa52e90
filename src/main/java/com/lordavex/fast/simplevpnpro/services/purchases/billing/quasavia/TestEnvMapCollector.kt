/*
 * Passes each Boolean on ANDed with buildInfo.isTestEnv, which is read at every emit, so true
 * comes out only for true inputs in a test environment.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.app_sp_int.BuildInfo

import kotlinx.coroutines.flow.FlowCollector

class TestEnvMapCollector(
    private val downstream: FlowCollector<Boolean>,
    private val buildInfo: BuildInfo,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        downstream.emit(value && buildInfo.isTestEnv)
    }
}
