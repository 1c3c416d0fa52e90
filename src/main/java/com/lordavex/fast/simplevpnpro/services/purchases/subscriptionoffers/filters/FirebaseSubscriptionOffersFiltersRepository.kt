/*
 * Exposes remote config as a flow of offer filter lists. filtersFlow wraps the remote config flow,
 * and its collector parses each value with this instance's gson.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters

import com.google.gson.Gson
import com.lordavex.remote_config.api.RemoteConfigRepository
import kotlinx.coroutines.flow.Flow

class FirebaseSubscriptionOffersFiltersRepository(
    private val remoteConfigRepository: RemoteConfigRepository,
    internal val gson: Gson,
) {
    internal val filtersFlow: Flow<List<RemoteSubscriptionOfferFilter>> =
        RemoteConfigFiltersFlow(remoteConfigRepository.remoteConfigFlow, this)
}
