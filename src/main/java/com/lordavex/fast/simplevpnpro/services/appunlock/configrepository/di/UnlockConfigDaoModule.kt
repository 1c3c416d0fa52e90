/*
 * Supplies the unlock-config Room DAO to the dependency graph by taking it from the app database,
 * with one instance kept per activity scope.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.di

import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room.UnlockConfigDao
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import dagger.Module
import dagger.Provides

@Module
class UnlockConfigDaoModule {

    @ActivityScope
    @Provides
    fun provideAppConfigDao(
        db: AppDatabase
    ): UnlockConfigDao = db.unlockConfigDao()
}
