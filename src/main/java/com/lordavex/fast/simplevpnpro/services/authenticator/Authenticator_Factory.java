/*
 * Creates Authenticator objects for Dagger from eight providers: an Android Context, a config
 * store, the authenticator webservice, a coroutine scope, two coroutine dispatchers, logging and
 * app info. Values pass from the fields through get() into newInstance and then into the
 * Authenticator constructor in one fixed order. Each get() builds a new Authenticator and resolves
 * every provider again.
 */
package com.lordavex.fast.simplevpnpro.services.authenticator;

import android.content.Context;

import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class Authenticator_Factory implements Factory<Authenticator> {
    private final Provider<Context> contextProvider;

    private final Provider<ConfigStore> settingRepositoryProvider;

    private final Provider<AuthenticatorWebservice> webserviceProvider;

    /**
     * The scope is passed to Authenticator unchanged; this class neither creates nor cancels it.
     */
    private final Provider<CoroutineScope> scopeProvider;

    /**
     * The main and default dispatcher providers have the same type, CoroutineDispatcher. The compiler cannot
     * detect them being swapped; only the names tell them apart.
     */
    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    private final Provider<LogService> logServiceProvider;

    /**
     * This provider feeds the parameter named appInfoRepository in newInstance, the last argument
     * in every signature here.
     */
    private final Provider<AppInfoRepository> appInfoProvider;

    /**
     * Stores the eight providers without calling any of them, so building the factory does no
     * work; resolution happens only when get() runs.
     */
    public Authenticator_Factory(Provider<Context> contextProvider,
            Provider<ConfigStore> settingRepositoryProvider,
            Provider<AuthenticatorWebservice> webserviceProvider,
            Provider<CoroutineScope> scopeProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider,
            Provider<LogService> logServiceProvider, Provider<AppInfoRepository> appInfoProvider) {
        this.contextProvider = contextProvider;
        this.settingRepositoryProvider = settingRepositoryProvider;
        this.webserviceProvider = webserviceProvider;
        this.scopeProvider = scopeProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.logServiceProvider = logServiceProvider;
        this.appInfoProvider = appInfoProvider;
    }

    /**
     * Keeps the constructor's parameter order, so the main dispatcher provider stays fifth and the
     * default dispatcher provider sixth.
     */
    public static Authenticator_Factory create(Provider<Context> contextProvider,
            Provider<ConfigStore> settingRepositoryProvider,
            Provider<AuthenticatorWebservice> webserviceProvider,
            Provider<CoroutineScope> scopeProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider,
            Provider<LogService> logServiceProvider, Provider<AppInfoRepository> appInfoProvider) {
        return new Authenticator_Factory(contextProvider, settingRepositoryProvider, webserviceProvider, scopeProvider, mainDispatcherProvider, defaultDispatcherProvider, logServiceProvider, appInfoProvider);
    }

    public static Authenticator newInstance(Context context, ConfigStore settingRepository,
            AuthenticatorWebservice webservice, CoroutineScope scope,
            CoroutineDispatcher mainDispatcher, CoroutineDispatcher defaultDispatcher,
            LogService logService, AppInfoRepository appInfoRepository) {
        // mainDispatcher must come before defaultDispatcher here and in get(). Both are CoroutineDispatcher, so a
        // swapped order still compiles.
        return new Authenticator(context, settingRepository, webservice, scope, mainDispatcher, defaultDispatcher, logService, appInfoRepository);
    }

    @Override
    public Authenticator get() {
        // Providers are resolved in argument order, context first and app info last, and the fifth
        // and sixth calls supply the main and default dispatchers in that order.
        return newInstance(contextProvider.get(), settingRepositoryProvider.get(), webserviceProvider.get(), scopeProvider.get(), mainDispatcherProvider.get(), defaultDispatcherProvider.get(), logServiceProvider.get(), appInfoProvider.get());
    }
}
