/*
 * Supplies the Webservice dependency by building a WebserviceRetrier from the Retrofit factory,
 * the app executors, the log service and the main coroutine dispatcher.
 */
package com.lordavex.fast.simplevpnpro.di

import com.lordavex.common.AppExecutors
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.services.Webservice
import com.lordavex.fast.simplevpnpro.services.WebserviceRetrier
import com.lordavex.logger.api.LogService
import com.lordavex.retrofit_fabric.RetrofitFabric

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher

@Module
class NetworkModule {

    /**
     * This provider is unscoped, so each injection point requesting Webservice gets a freshly
     * constructed WebserviceRetrier. Consumers only ever see the Webservice type.
     */
    @Provides
    fun provideWebserviceRetrier(
        retrofitFabric: RetrofitFabric,
        appExecutors: AppExecutors,
        logService: LogService,
        @MainDispatcher mainDispatcher: CoroutineDispatcher,
    ): Webservice {
        return WebserviceRetrier(retrofitFabric, appExecutors, logService, mainDispatcher)
    }
}
