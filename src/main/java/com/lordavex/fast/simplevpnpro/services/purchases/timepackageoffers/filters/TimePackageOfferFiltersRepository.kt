/*
 * Maps each remote config emission to a list of allowed time package filters. The string under
 * ALLOWED_TIME_PACKAGE_OFFERS is parsed by Gson as a JSON array of tag and productId objects.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.filters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordavex.common.ConfigKeys
import com.lordavex.remote_config.api.RemoteConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TimePackageOfferFiltersRepository(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val gson: Gson
) {

    internal val filtersFlow: Flow<List<RemoteTimePackageOfferFilter>> =
        remoteConfigRepository.remoteConfigFlow.map { remoteConfig ->
            val listType = object : TypeToken<List<RemoteTimePackageOfferFilter>>() {}.type
            // The TypeToken keeps the element type, which erasure would otherwise lose. A null
            // result becomes an empty list, and malformed JSON throws JsonSyntaxException, which
            // ends the flow.
            gson.fromJson<List<RemoteTimePackageOfferFilter>>(
                remoteConfig.getString(ConfigKeys.ALLOWED_TIME_PACKAGE_OFFERS.key),
                listType
            ) ?: emptyList()
        }

}
