/*
 * Exposes ad settings as a flow that consumers collect.
 */
package com.lordavex.fast.simplevpnpro.services.ads.adsconfig

import kotlinx.coroutines.flow.Flow

interface AdsConfigRepository {

    val adsConfig: Flow<AdsConfig>
}
