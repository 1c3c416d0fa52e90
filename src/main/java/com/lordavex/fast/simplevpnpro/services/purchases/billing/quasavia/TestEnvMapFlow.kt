/*
 * Routes every upstream Boolean through TestEnvMapCollector on each collect; when isTestEnv is
 * false, collectors receive false for every value, including true inputs.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.app_sp_int.BuildInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TestEnvMapFlow(
    private val upstream: Flow<Boolean>,
    private val buildInfo: BuildInfo,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TestEnvMapCollector(collector, buildInfo))
    }
}
