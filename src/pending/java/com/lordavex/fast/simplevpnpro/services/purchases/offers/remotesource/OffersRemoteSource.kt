/*
 * Defines a contract for fetching offers remotely as a Flow of Resourcer-wrapped offer lists.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.remotesource

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.offers.Offer
import kotlinx.coroutines.flow.Flow

interface OffersRemoteSource {
    fun getData(): Flow<Resourcer<List<Offer>>>
}
