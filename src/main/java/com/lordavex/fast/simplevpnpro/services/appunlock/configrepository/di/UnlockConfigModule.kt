/*
 * Binds the unlock-config interfaces to their concrete classes, so a request for the repository,
 * local source or remote source gets a Room-backed, multi-source or cache-based implementation.
 * Each binding is activity-scoped, so one activity's graph shares a single instance of each.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.di

import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfigRepository
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfigRepositoryThroughoutCache
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.UnlockConfigLocalSource
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room.RoomUnlockConfigLocalSource
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.remotesource.MultiSourceUnlockConfigRemoteSource
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.remotesource.UnlockConfigRemoteSource
import dagger.Binds
import dagger.Module

@Module
abstract class UnlockConfigModule {

    @Binds
    @ActivityScope
    abstract fun bindLocalSource(
        concreteImp: RoomUnlockConfigLocalSource
    ): UnlockConfigLocalSource

    @Binds
    @ActivityScope
    abstract fun bindRemoteSource(
        concreteImp: MultiSourceUnlockConfigRemoteSource
    ): UnlockConfigRemoteSource

    @Binds
    @ActivityScope
    abstract fun bindRepository(
        concreteImp: UnlockConfigRepositoryThroughoutCache
    ): UnlockConfigRepository
}
