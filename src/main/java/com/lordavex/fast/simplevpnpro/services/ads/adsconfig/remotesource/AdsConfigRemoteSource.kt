/*
 * Abstracts the ads config source as a Flow that collectors observe.
 */
package com.lordavex.fast.simplevpnpro.services.ads.adsconfig.remotesource

import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfig
import kotlinx.coroutines.flow.Flow

interface AdsConfigRemoteSource {

    val data: Flow<AdsConfig>
}
