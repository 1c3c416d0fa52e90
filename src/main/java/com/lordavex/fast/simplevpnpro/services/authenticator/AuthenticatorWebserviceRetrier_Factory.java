/*
 * Creates AuthenticatorWebserviceRetrier objects for Dagger from a RetrofitFabric provider and a
 * LogService provider. get() resolves both and passes them to newInstance, which calls the
 * constructor, so each call yields a new retrier with no caching in this class.
 */
package com.lordavex.fast.simplevpnpro.services.authenticator;

import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthenticatorWebserviceRetrier_Factory implements Factory<AuthenticatorWebserviceRetrier> {
    private final Provider<RetrofitFabric> fabricProvider;

    private final Provider<LogService> logServiceProvider;

    public AuthenticatorWebserviceRetrier_Factory(Provider<RetrofitFabric> fabricProvider,
            Provider<LogService> logServiceProvider) {
        this.fabricProvider = fabricProvider;
        this.logServiceProvider = logServiceProvider;
    }

    public static AuthenticatorWebserviceRetrier_Factory create(
            Provider<RetrofitFabric> fabricProvider, Provider<LogService> logServiceProvider) {
        return new AuthenticatorWebserviceRetrier_Factory(fabricProvider, logServiceProvider);
    }

    /**
     * The parameter order, fabric then log service, matches the retrier constructor, and because
     * the two types differ a swap would fail to compile.
     */
    public static AuthenticatorWebserviceRetrier newInstance(RetrofitFabric fabric,
            LogService logService) {
        return new AuthenticatorWebserviceRetrier(fabric, logService);
    }

    @Override
    public AuthenticatorWebserviceRetrier get() {
        return newInstance(fabricProvider.get(), logServiceProvider.get());
    }
}
