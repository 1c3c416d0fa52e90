/*
 * Exposes the offers as a Flow of lists for observers to collect.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers

import kotlinx.coroutines.flow.Flow

interface OffersRepository {
    val offers: Flow<List<Offer>>
}
