/*
 * Declares the contract for a stream of feature toggle lists from remote configuration.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource

import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureToggle
import kotlinx.coroutines.flow.Flow

interface FeatureTogglesRemoteSource {
    val data: Flow<List<FeatureToggle>>
}
