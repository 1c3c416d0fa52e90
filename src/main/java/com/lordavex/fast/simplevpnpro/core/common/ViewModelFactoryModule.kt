/*
 * Dagger module that binds the injected ViewModelFactory as the app's ViewModelProvider.Factory.
 */
package com.lordavex.fast.simplevpnpro.core.common

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
interface ViewModelFactoryModule {
    @Binds
    fun bindViewModelFactory(concreteImpl: ViewModelFactory): ViewModelProvider.Factory
}
