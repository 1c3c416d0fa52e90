/*
 * Tells Hilt, in the app-wide singleton component, which concrete classes to supply wherever the
 * ads config repository or remote source interface is injected.
 */
package com.lordavex.fast.simplevpnpro.services.ads.adsconfig.di

import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepositoryWithoutCaching
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.remotesource.AdsConfigRemoteSource
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.remotesource.MultiSourceAdsConfigRemoteSource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class AdsConfigModule {

    /**
     * Code asking for AdsConfigRepository gets AdsConfigRepositoryWithoutCaching, and this binding
     * adds no scope of its own.
     */
    @Binds
    abstract fun bindAdsConfigRepository(
        concreteImp: AdsConfigRepositoryWithoutCaching
    ): AdsConfigRepository

    @Binds
    abstract fun bindAdsConfigRemoteSource(
        concreteImp: MultiSourceAdsConfigRemoteSource
    ): AdsConfigRemoteSource
}
