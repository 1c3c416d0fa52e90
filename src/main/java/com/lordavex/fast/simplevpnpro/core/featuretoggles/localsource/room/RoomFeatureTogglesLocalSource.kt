/*
 * Room-backed local toggle store. Reads map each list the DAO emits into domain toggles wrapped as
 * a success. Writes clear the table, then insert the new list, on the injected IO dispatcher.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureToggle
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.FeatureTogglesLocalSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomFeatureTogglesLocalSource @Inject constructor(
	private val featureToggleDao: FeatureToggleDao,
	@IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : FeatureTogglesLocalSource {

	/**
	 * This is a getter, so each access builds a new Flow over a new query; only Success values are
	 * emitted.
	 */
	override val data: Flow<Resourcer<List<FeatureToggle>>>
		get() = featureToggleDao.loadAll().map { items ->
			Resourcer.Success(items.map { it.toFeatureToggle() })
		}

	// Replaces all stored toggles with the given ones
	override suspend fun saveData(featureToggles: List<FeatureToggle>) {
		withContext(ioDispatcher) {
			// Deleting before inserting drops toggles absent from the new list; saving an empty
			// list leaves the table empty.
			featureToggleDao.deleteAll()
			featureToggleDao.saveAll(featureToggles.map {
				FeatureToggleDbEntity.fromFeatureToggle(it)
			})
		}
	}
}
