/*
 * Reads allowed offers from remote config as a JSON array and parses them again on every config
 * emission, so a collector of getData gets a new list each time the config changes.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.remotesource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.AllowedOffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FirebaseAllowedOffersRemoteSource(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val gson: Gson,
    private val configKey: String
) : AllowedOffersRemoteSource {

    /**
     * Defaults to a plain Gson instance and the allowed_offers config key.
     */
    constructor(remoteConfigRepository: RemoteConfigRepository) : this(
        remoteConfigRepository,
        GsonBuilder()
            .create(),
        "allowed_offers"
    )

    override fun getData(): Flow<List<AllowedOffer>> {
        return remoteConfigRepository.getRemoteConfigFlow().map {
            val listType = object : TypeToken<List<AllowedOffer>>() {}.type
            val allowedOffers = gson.fromJson<List<AllowedOffer>>(it.getString(configKey), listType)
            // An entry whose timestamp is 0 after parsing is stamped with the time of parsing, so
            // such an offer gets a new timestamp on each emission.
            allowedOffers.forEach { allowedOffer ->
                if (allowedOffer.timestamp == 0L) allowedOffer.timestamp = currentTimeMillis()
            }
            allowedOffers
        }
    }
}
