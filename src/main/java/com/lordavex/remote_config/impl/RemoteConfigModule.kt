/*
 * Dagger bindings that file each concrete RemoteConfigRepository in a map keyed by
 * ConfigSourceTypes and bind MultiSourceRemoteConfigRepository as the plain
 * RemoteConfigRepository.
 */
package com.lordavex.remote_config.impl

import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.RemoteConfigRepository
import com.lordavex.remote_config.impl.fb.FirebaseSource
import com.lordavex.remote_config.impl.test.TestSource
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class RemoteConfigModule {
    @Binds
    @IntoMap
    @RemoteConfigSourceKey(ConfigSourceTypes.FB)
    abstract fun bindFirebaseSource(concreteImp: FirebaseSource): RemoteConfigRepository

    @Binds
    @IntoMap
    @RemoteConfigSourceKey(ConfigSourceTypes.TEST)
    abstract fun bindTestSource(concreteImp: TestSource): RemoteConfigRepository

    /**
     * This unkeyed binding and the two map entries are distinct Dagger keys, so they coexist
     * without a duplicate-binding error.
     */
    @Binds
    abstract fun bindMultiSourceRemoteConfigRepository(concreteImp: MultiSourceRemoteConfigRepository): RemoteConfigRepository
}
