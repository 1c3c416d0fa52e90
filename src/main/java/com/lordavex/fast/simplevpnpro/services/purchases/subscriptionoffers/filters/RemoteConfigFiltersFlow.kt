/*
 * Cold flow adapter. Each collect call subscribes afresh to the upstream config flow and passes
 * its values through a new RemoteConfigFiltersCollector to the caller's collector.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters

import com.lordavex.remote_config.api.RemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteConfigFiltersFlow(
    private val upstream: Flow<RemoteConfig>,
    private val repository: FirebaseSubscriptionOffersFiltersRepository,
) : Flow<List<RemoteSubscriptionOfferFilter>> {

    override suspend fun collect(
        collector: FlowCollector<List<RemoteSubscriptionOfferFilter>>,
    ) {
        upstream.collect(RemoteConfigFiltersCollector(collector, repository))
    }
}
