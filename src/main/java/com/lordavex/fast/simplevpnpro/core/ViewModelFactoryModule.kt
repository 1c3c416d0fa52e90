/*
 * Binds ViewModelFactory as the injected ViewModelProvider.Factory.
 */
package com.lordavex.fast.simplevpnpro.core

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
interface ViewModelFactoryModule {

    @Binds
    fun bindViewModelFactory(concreteImpl: ViewModelFactory): ViewModelProvider.Factory
}
