/*
 * Supplies the feature toggle Room DAO to Dagger by asking the injected AppDatabase for it, with
 * one instance per activity scope.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.di

import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.FeatureToggleDao
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import dagger.Module
import dagger.Provides

@Module
class FeatureTogglesDaoModule {

	@Provides
	@ActivityScope
	fun provideFeatureToggleDao(db: AppDatabase): FeatureToggleDao = db.featureToggleDao()

}
