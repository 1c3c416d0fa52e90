package com.lordavex.fast.simplevpnpro.services.authenticator;

import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import hh.a_2;

import uf.c;

/**
 * Each get() builds a separate AuthenticatorWebserviceRetrier from a newly resolved fabric and log
 * service. No instance is kept.
 */
public final class AuthenticatorWebserviceRetrier_Factory implements c<AuthenticatorWebserviceRetrier> {
    private final a_2<RetrofitFabric> fabricProvider;

    private final a_2<LogService> logServiceProvider;

    public AuthenticatorWebserviceRetrier_Factory(a_2<RetrofitFabric> fabricProvider,
            a_2<LogService> logServiceProvider) {
        this.fabricProvider = fabricProvider;
        this.logServiceProvider = logServiceProvider;
    }

    public static AuthenticatorWebserviceRetrier_Factory create(
            a_2<RetrofitFabric> fabricProvider, a_2<LogService> logServiceProvider) {
        return new AuthenticatorWebserviceRetrier_Factory(fabricProvider, logServiceProvider);
    }

    /**
     * Lets callers that already hold both dependencies skip the providers.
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
