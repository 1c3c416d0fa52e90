/*
 * Shares the remote source's ad settings among all collectors, keeping only the latest value as
 * replay.
 */
package com.lordavex.fast.simplevpnpro.services.ads.adsconfig

import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.remotesource.AdsConfigRemoteSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.plus

class AdsConfigRepositoryWithoutCaching(
    remoteDataSource: AdsConfigRemoteSource,
    coroutineScope: CoroutineScope,
    @DefaultDispatcher dispatcher: CoroutineDispatcher,
) : AdsConfigRepository {

    /**
     * Only the first two remote values pass; upstream starts with the first subscriber, stops 5
     * seconds after the last leaves, and newcomers get the latest value at once.
     */
    override val adsConfig: Flow<AdsConfig> = remoteDataSource.data
        .take(2)
        .shareIn(
            scope = coroutineScope + dispatcher,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000,
            ),
            replay = 1,
        )
        .distinctUntilChanged()
}
