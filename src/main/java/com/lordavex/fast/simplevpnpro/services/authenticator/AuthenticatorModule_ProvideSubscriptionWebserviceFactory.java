/*
 * Supplies AuthenticatorWebservice to Dagger by delegating to
 * AuthenticatorModule.provideSubscriptionWebservice, with a RetrofitFabric and a LogService taken
 * from providers. The module is held directly rather than through a provider, so every get() calls
 * into the same module object. The fabric and the log service are fetched from their providers
 * again on each call.
 */
package com.lordavex.fast.simplevpnpro.services.authenticator;

import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AuthenticatorModule_ProvideSubscriptionWebserviceFactory implements Factory<AuthenticatorWebservice> {
    private final AuthenticatorModule module;

    private final Provider<RetrofitFabric> retrofitFabricProvider;

    private final Provider<LogService> logServiceProvider;

    public AuthenticatorModule_ProvideSubscriptionWebserviceFactory(AuthenticatorModule module,
            Provider<RetrofitFabric> retrofitFabricProvider,
            Provider<LogService> logServiceProvider) {
        this.module = module;
        this.retrofitFabricProvider = retrofitFabricProvider;
        this.logServiceProvider = logServiceProvider;
    }

    public static AuthenticatorModule_ProvideSubscriptionWebserviceFactory create(
            AuthenticatorModule module, Provider<RetrofitFabric> retrofitFabricProvider,
            Provider<LogService> logServiceProvider) {
        return new AuthenticatorModule_ProvideSubscriptionWebserviceFactory(module, retrofitFabricProvider, logServiceProvider);
    }

    public static AuthenticatorWebservice provideSubscriptionWebservice(AuthenticatorModule module,
            RetrofitFabric retrofitFabric, LogService logService) {
        // The module does the construction; this method only takes the fabric and log service and
        // passes the module's result through the null check before returning it.
        AuthenticatorWebservice webservice = module.provideSubscriptionWebservice(retrofitFabric, logService);
        // If the module returns null, a NullPointerException is thrown here, before any code that
        // injects the webservice receives it.
        Preconditions.checkNotNullFromProvides(webservice);
        return webservice;
    }

    @Override
    public AuthenticatorWebservice get() {
        // Resolves the fabric before the log service, then follows the same path as the static
        // method.
        return provideSubscriptionWebservice(module, retrofitFabricProvider.get(), logServiceProvider.get());
    }
}
