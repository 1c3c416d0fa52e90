/*
 * Collector that sits between the remote config flow and a downstream collector. It turns each
 * emitted config into a filter list and forwards that list in the same order.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters

import com.lordavex.common.ConfigKeys
import com.lordavex.remote_config.api.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector

// Parses the allowed offers config value into filters, falling back to an empty list.
class RemoteConfigFiltersCollector<T>(
    private val downstream: FlowCollector<List<RemoteSubscriptionOfferFilter>>,
    private val repository: FirebaseSubscriptionOffersFiltersRepository,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked against T, so any value that is not a RemoteConfig fails here with
        // a ClassCastException.
        val config = value as RemoteConfig
        val filtersType = AllowedOffersTypeToken().type
        val filters = repository.gson
            .fromJson<List<RemoteSubscriptionOfferFilter>>(
                config.getString(ConfigKeys.ALLOWED_OFFERS_V3.key),
                filtersType,
            ) ?: emptyList()

        downstream.emit(filters)
    }
}
