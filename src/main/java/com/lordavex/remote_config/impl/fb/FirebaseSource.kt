/*
 * Turns the Firebase repository's config stream into the generic RemoteConfig stream by wrapping
 * each emitted FirebaseRemoteConfig in FbRemoteConfig.
 */
package com.lordavex.remote_config.impl.fb

import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.remote_config.api.FirebaseConfigRepository
import com.lordavex.remote_config.api.RemoteConfig
import com.lordavex.remote_config.api.RemoteConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FirebaseSource(
    private val fbRepo: FirebaseConfigRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : RemoteConfigRepository {
    /**
     * Each get builds a new flow; flowOn runs the upstream collection and the mapping, including
     * FbRemoteConfig's snapshot of all values, on the IO dispatcher.
     */
    override val remoteConfigFlow: Flow<RemoteConfig>
        get() = fbRepo.remoteConfig
            .map { fbConfig ->
                fbConfig.toRemoteConfig()
            }.flowOn(ioDispatcher)
}
