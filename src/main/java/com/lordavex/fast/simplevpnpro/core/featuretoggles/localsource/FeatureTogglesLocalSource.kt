/*
 * Contract for on-device toggle storage: an observable stream of wrapped toggle lists, plus a
 * suspending write.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureToggle
import kotlinx.coroutines.flow.Flow

interface FeatureTogglesLocalSource {

	val data: Flow<Resourcer<List<FeatureToggle>>>

	suspend fun saveData(featureToggles: List<FeatureToggle>)

}
