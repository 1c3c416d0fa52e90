/*
 * Hilt bindings that put each config source into a map keyed by its source type. The multi-source
 * repository is bound as the unkeyed RemoteConfigRepository. Injecting the map gives the separate
 * sources, while injecting the interface gives the combined one.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

import com.lordavex.fast.simplevpnpro.core.remoteconfig.fb.FirebaseSource
import com.lordavex.fast.simplevpnpro.core.remoteconfig.gd.GoogleDocsSource
import com.lordavex.fast.simplevpnpro.core.remoteconfig.tg.TelegraphSource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
@Suppress("detekt.TooManyFunctions")
abstract class RemoteConfigModule {
    /**
     * The key annotation picks the map entry. Dagger rejects two bindings with the same key at
     * build time.
     */
    @RemoteConfigSourceKey(ConfigSourceTypes.GD)
    @Binds
    @IntoMap
    @Singleton
    abstract fun bindGoogleDocsSource(concreteImp: GoogleDocsSource): RemoteConfigRepository

    @RemoteConfigSourceKey(ConfigSourceTypes.FB)
    @Binds
    @IntoMap
    @Singleton
    abstract fun bindFirebaseSource(concreteImp: FirebaseSource): RemoteConfigRepository

    @RemoteConfigSourceKey(ConfigSourceTypes.TG)
    @Binds
    @IntoMap
    @Singleton
    abstract fun bindTelegraphSource(concreteImp: TelegraphSource): RemoteConfigRepository

    @Binds
    @Singleton
    abstract fun bindMultiSourceRemoteConfigRepository(
        concreteImp: MultiSourceRemoteConfigRepository
    ): RemoteConfigRepository
}
