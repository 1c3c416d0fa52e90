/*
 * Exposes all feature toggles as a flow that emits whole lists.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles

import kotlinx.coroutines.flow.Flow

interface FeatureTogglesRepository {
    val featureToggles: Flow<List<FeatureToggle>>
}
