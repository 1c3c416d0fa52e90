package com.lordavex.fast.simplevpnpro.services.authenticator;

import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import hh.a_2;

import uf.c;

import yf.b;

/**
 * Supplies AuthenticatorWebservice by delegating to the module given at construction. The same
 * module object serves every get().
 */
public final class AuthenticatorModule_ProvideSubscriptionWebserviceFactory implements c<AuthenticatorWebservice> {
    private final AuthenticatorModule module;

    private final a_2<RetrofitFabric> retrofitFabricProvider;

    private final a_2<LogService> logServiceProvider;

    public AuthenticatorModule_ProvideSubscriptionWebserviceFactory(AuthenticatorModule module,
            a_2<RetrofitFabric> retrofitFabricProvider,
            a_2<LogService> logServiceProvider) {
        this.module = module;
        this.retrofitFabricProvider = retrofitFabricProvider;
        this.logServiceProvider = logServiceProvider;
    }

    public static AuthenticatorModule_ProvideSubscriptionWebserviceFactory create(
            AuthenticatorModule module, a_2<RetrofitFabric> retrofitFabricProvider,
            a_2<LogService> logServiceProvider) {
        return new AuthenticatorModule_ProvideSubscriptionWebserviceFactory(module, retrofitFabricProvider, logServiceProvider);
    }

    public static AuthenticatorWebservice provideSubscriptionWebservice(AuthenticatorModule module,
            RetrofitFabric retrofitFabric, LogService logService) {
        // The module does the construction; this method only takes the fabric and log service and
        // passes the module's result through b.h before returning it.
        AuthenticatorWebservice webservice = module.provideSubscriptionWebservice(retrofitFabric, logService);
        b.h(webservice);
        return webservice;
    }

    @Override
    public AuthenticatorWebservice get() {
        return provideSubscriptionWebservice(module, retrofitFabricProvider.get(), logServiceProvider.get());
    }
}
