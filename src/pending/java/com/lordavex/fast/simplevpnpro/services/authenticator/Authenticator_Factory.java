package com.lordavex.fast.simplevpnpro.services.authenticator;

import android.content.Context;

import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Every get() returns a new Authenticator built from eight newly resolved dependencies.
 */
public final class Authenticator_Factory implements c<Authenticator> {
    private final a_2<Context> contextProvider;

    private final a_2<ConfigStore> settingRepositoryProvider;

    private final a_2<AuthenticatorWebservice> webserviceProvider;

    private final a_2<c0_2> scopeProvider;

    /**
     * The main and default dispatcher providers have the same type, y_2. The compiler cannot
     * detect them being swapped; only the names tell them apart.
     */
    private final a_2<y_2> mainDispatcherProvider;

    private final a_2<y_2> defaultDispatcherProvider;

    private final a_2<LogService> logServiceProvider;

    private final a_2<AppInfoRepository> appInfoProvider;

    public Authenticator_Factory(a_2<Context> contextProvider,
            a_2<ConfigStore> settingRepositoryProvider,
            a_2<AuthenticatorWebservice> webserviceProvider,
            a_2<c0_2> scopeProvider,
            a_2<y_2> mainDispatcherProvider,
            a_2<y_2> defaultDispatcherProvider,
            a_2<LogService> logServiceProvider, a_2<AppInfoRepository> appInfoProvider) {
        this.contextProvider = contextProvider;
        this.settingRepositoryProvider = settingRepositoryProvider;
        this.webserviceProvider = webserviceProvider;
        this.scopeProvider = scopeProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.logServiceProvider = logServiceProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static Authenticator_Factory create(a_2<Context> contextProvider,
            a_2<ConfigStore> settingRepositoryProvider,
            a_2<AuthenticatorWebservice> webserviceProvider,
            a_2<c0_2> scopeProvider,
            a_2<y_2> mainDispatcherProvider,
            a_2<y_2> defaultDispatcherProvider,
            a_2<LogService> logServiceProvider, a_2<AppInfoRepository> appInfoProvider) {
        return new Authenticator_Factory(contextProvider, settingRepositoryProvider, webserviceProvider, scopeProvider, mainDispatcherProvider, defaultDispatcherProvider, logServiceProvider, appInfoProvider);
    }

    public static Authenticator newInstance(Context context, ConfigStore settingRepository,
            AuthenticatorWebservice webservice, c0_2 scope,
            y_2 mainDispatcher, y_2 defaultDispatcher,
            LogService logService, AppInfoRepository appInfoRepository) {
        // mainDispatcher must come before defaultDispatcher here and in get(). Both are y_2, so a
        // swapped order still compiles.
        return new Authenticator(context, settingRepository, webservice, scope, mainDispatcher, defaultDispatcher, logService, appInfoRepository);
    }

    @Override
    public Authenticator get() {
        return newInstance(contextProvider.get(), settingRepositoryProvider.get(), webserviceProvider.get(), scopeProvider.get(), mainDispatcherProvider.get(), defaultDispatcherProvider.get(), logServiceProvider.get(), appInfoProvider.get());
    }
}
