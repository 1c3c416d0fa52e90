/*
 * Tells Dagger which concrete class to inject for each feature toggle abstraction: the
 * multi-source remote source, the Room-backed local source and the caching repository. Every
 * binding is activity-scoped, so all consumers inside one scope share one instance of each. Code
 * depending on the interfaces never names the implementations.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.di

import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepository
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepositoryThroughoutCache
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.FeatureTogglesLocalSource
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.RoomFeatureTogglesLocalSource
import com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource.FeatureTogglesRemoteSource
import com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource.MultiSourceFeatureTogglesRemoteSource
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import dagger.Binds
import dagger.Module

@Module
abstract class FeatureTogglesModule {

	@Binds
	@ActivityScope
	internal abstract fun bindFeatureTogglesRemoteSource(concreteImp: MultiSourceFeatureTogglesRemoteSource): FeatureTogglesRemoteSource

	@Binds
	@ActivityScope
	internal abstract fun bindFeatureTogglesLocalSource(concreteImp: RoomFeatureTogglesLocalSource): FeatureTogglesLocalSource

	@Binds
	@ActivityScope
	internal abstract fun bindFeatureTogglesRepository(concreteImp: FeatureTogglesRepositoryThroughoutCache): FeatureTogglesRepository

}
