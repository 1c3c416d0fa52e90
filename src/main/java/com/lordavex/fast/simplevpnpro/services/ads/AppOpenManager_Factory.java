/*
 * Builds AppOpenManager objects in two stages. The constructor receives only the application
 * Context, and the ads service, coroutine scope and IO dispatcher are then assigned as fields
 * through the static methods of AppOpenManager_MembersInjector. The factory keeps four providers
 * but uses only one of them for construction.
 */
package com.lordavex.fast.simplevpnpro.services.ads;

import android.content.Context;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class AppOpenManager_Factory implements Factory {
    private final Provider adsServiceProvider;
    private final Provider appProvider;
    private final Provider coroutineScopeProvider;
    private final Provider ioDispatcherProvider;

    public AppOpenManager_Factory(Provider appProvider, Provider adsServiceProvider, Provider coroutineScopeProvider, Provider ioDispatcherProvider) {
        this.appProvider = appProvider;
        this.adsServiceProvider = adsServiceProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AppOpenManager_Factory create(Provider appProvider, Provider adsServiceProvider, Provider coroutineScopeProvider, Provider ioDispatcherProvider) {
        return new AppOpenManager_Factory(appProvider, adsServiceProvider, coroutineScopeProvider, ioDispatcherProvider);
    }

    /**
     * This method sets only the Context. An object made through it alone does not yet have
     * adsService, coroutineScope or ioDispatcher assigned by this code.
     */
    public static AppOpenManager newInstance(Context app) {
        return new AppOpenManager(app);
    }

    @Override // javax.inject.Provider
    public AppOpenManager get() {
        // The object is fully constructed before any field is assigned. Code in the AppOpenManager
        // constructor therefore runs before these three dependencies are present.
        AppOpenManager instance = newInstance((Context) this.appProvider.get());
        // Each of the three injections reads its own provider once, and they run in the order ads
        // service, scope, dispatcher.
        AppOpenManager_MembersInjector.injectAdsService(instance, (AdsService) this.adsServiceProvider.get());
        AppOpenManager_MembersInjector.injectCoroutineScope(instance, (CoroutineScope) this.coroutineScopeProvider.get());
        AppOpenManager_MembersInjector.injectIoDispatcher(instance, (CoroutineDispatcher) this.ioDispatcherProvider.get());
        return instance;
    }
}
