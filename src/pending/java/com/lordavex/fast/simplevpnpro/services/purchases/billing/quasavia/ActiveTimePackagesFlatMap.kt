/*
 * For one pair of token result and full package list, picks the flow of active time packages to
 * emit. That flow is either a single Error carrying the token's error, or one rebuilt on every
 * updateTimePackagesTrigger value.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class ActiveTimePackagesFlatMap(private val quasavia: BillingQuasavia) {

    suspend operator fun invoke(
        collector: FlowCollector<Resourcer<List<TimePackage>>>,
        it: Pair<Resourcer<String>, List<TimePackage>>,
    ) {
        val tokenRes = it.first
        val allPackages = it.second
        val emitFlow = if (tokenRes.isError) {
            flowOf(Resourcer.Error(tokenRes.asError().error))
        } else {
            // flatMapLatest cancels the previous inner flow whenever the trigger emits, so only
            // the newest refresh reaches the collector.
            quasavia.updateTimePackagesTrigger.flatMapLatest(
                ActiveTimePackagesLambda(
                    quasavia,
                    token = tokenRes.asSuccess().data,
                    allPackages,
                )
            )
        }
        // emitAll suspends until emitFlow completes.
        collector.emitAll(emitFlow)
    }
}
