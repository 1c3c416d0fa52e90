/*
 * Builds WebserviceRetrier objects from four providers: a RetrofitFabric, AppExecutors, a
 * LogService and the main CoroutineDispatcher. get() reads each provider once and passes the
 * values to newInstance, which calls the WebserviceRetrier constructor directly. create() and the
 * constructor take the same argument order, which is the order that matters to callers.
 */
package com.lordavex.fast.simplevpnpro.services;

import com.lordavex.common.AppExecutors;
import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class WebserviceRetrier_Factory implements Factory {
    private final Provider appExecutorsProvider;
    private final Provider fabricProvider;
    private final Provider logServiceProvider;
    private final Provider mainDispatcherProvider;

    /**
     * The constructor takes fabric before appExecutors, while the fields are declared the other
     * way round. Field order has no effect, but any caller must follow this parameter order.
     */
    public WebserviceRetrier_Factory(Provider fabricProvider, Provider appExecutorsProvider, Provider logServiceProvider, Provider mainDispatcherProvider) {
        this.fabricProvider = fabricProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.logServiceProvider = logServiceProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
    }

    public static WebserviceRetrier_Factory create(Provider fabricProvider, Provider appExecutorsProvider, Provider logServiceProvider, Provider mainDispatcherProvider) {
        return new WebserviceRetrier_Factory(fabricProvider, appExecutorsProvider, logServiceProvider, mainDispatcherProvider);
    }

    public static WebserviceRetrier newInstance(RetrofitFabric fabric, AppExecutors appExecutors, LogService logService, CoroutineDispatcher mainDispatcher) {
        return new WebserviceRetrier(fabric, appExecutors, logService, mainDispatcher);
    }

    @Override // javax.inject.Provider
    public WebserviceRetrier get() {
        // The values are cast and passed in the order fabric, executors, log service, dispatcher,
        // which matches the WebserviceRetrier constructor. A provider bound to the wrong type
        // fails here at runtime.
        return newInstance((RetrofitFabric) this.fabricProvider.get(), (AppExecutors) this.appExecutorsProvider.get(), (LogService) this.logServiceProvider.get(), (CoroutineDispatcher) this.mainDispatcherProvider.get());
    }
}
