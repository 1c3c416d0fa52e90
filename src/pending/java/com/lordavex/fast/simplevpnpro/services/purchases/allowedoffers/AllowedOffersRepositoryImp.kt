/*
 * Implements the allowed offers repository by returning the remote source's flow unchanged. The
 * internal constructor takes every dependency plus a remote timeout and a cache expiry in
 * milliseconds. The injected constructor fixes both values at 30 seconds. allowedOffers reads only
 * the remote source; the local source and the default manager are held but not consulted there.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers

import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.AllowedOffersLocalSource
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.remotesource.AllowedOffersRemoteSource
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class AllowedOffersRepositoryImp
/**
 * Lets code in the same module pass the timeout and the expiry directly.
 */
internal constructor(
    private val logService: LogService,
    private val localDataSource: AllowedOffersLocalSource,
    private val remoteDataSource: AllowedOffersRemoteSource,
    private val defaultAllowedOffersManager: DefaultAllowedOffersManager,
    coroutineScope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher,
    private val remoteDataTimeout: Long,
    private val cacheExpirationTime: Long,
) : AllowedOffersRepository {

    // Dagger builds the class through this constructor, so changing either duration for the app
    // means editing the two secondsToMillis(30) arguments.
    @Inject
    constructor(
        logService: LogService,
        localDataSource: AllowedOffersLocalSource,
        remoteDataSource: AllowedOffersRemoteSource,
        defaultAllowedOffersManager: DefaultAllowedOffersManager,
        coroutineScope: CoroutineScope,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
    ) : this(
        logService = logService,
        localDataSource = localDataSource,
        remoteDataSource = remoteDataSource,
        defaultAllowedOffersManager = defaultAllowedOffersManager,
        coroutineScope = coroutineScope,
        ioDispatcher = ioDispatcher,
        remoteDataTimeout = secondsToMillis(30),
        cacheExpirationTime = secondsToMillis(30),
    )

    // Tag derived from this instance's class.
    private val classTag = getClassNameTag(this)

    // This is a getter, so each read calls getData again and returns that call's flow. No caching,
    // local storage or default list is applied here.
    override val allowedOffers: Flow<List<AllowedOffer>>
        get() = remoteDataSource.getData()
}
