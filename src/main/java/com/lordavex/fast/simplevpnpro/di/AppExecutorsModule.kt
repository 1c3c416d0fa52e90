/*
 * Puts an AppExecutors instance built outside Dagger into the graph and returns that same object
 * to every consumer.
 */
package com.lordavex.fast.simplevpnpro.di

import com.lordavex.common.AppExecutors

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppExecutorsModule(private val appExecutors: AppExecutors) {

    @Provides
    @Singleton
    fun provideAppExecutors(): AppExecutors = appExecutors
}
