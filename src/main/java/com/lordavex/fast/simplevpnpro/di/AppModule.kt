/*
 * Supplies app-wide singletons: one Gson and two main-thread coroutine scopes that differ in how a
 * failing child affects the others.
 */
package com.lordavex.fast.simplevpnpro.di

import com.google.gson.Gson
import com.lordavex.dagger_qualifiers.SupervisorScope

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

@Module()
class AppModule {

    /**
     * With a plain Job, one failed child cancels the whole scope and all of its other coroutines.
     */
    @Provides
    @Singleton
    fun provideCoroutineScope(): CoroutineScope =
        CoroutineScope(Dispatchers.Main.immediate + Job())

    @Provides
    @Singleton
    fun provideGson() = Gson()


    /**
     * The qualifier keeps this apart from the unqualified scope; under SupervisorJob, a failed
     * child leaves its siblings running.
     */
    @Provides
    @Singleton
    @SupervisorScope
    fun provideSupervisorScope(): CoroutineScope =
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

}
