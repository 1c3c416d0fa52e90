/*
 * Assigns the ads service, coroutine scope and IO dispatcher to the fields of an existing
 * AppOpenManager. The static inject methods write each field directly, and both this injector and
 * AppOpenManager_Factory call them. injectMembers reads the three stored providers and applies all
 * three setters in a fixed order.
 */
package com.lordavex.fast.simplevpnpro.services.ads;

import com.lordavex.dagger_qualifiers.IoDispatcher;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.MembersInjector;

public final class AppOpenManager_MembersInjector implements MembersInjector {
    private final Provider adsServiceProvider;
    private final Provider coroutineScopeProvider;
    private final Provider ioDispatcherProvider;

    public AppOpenManager_MembersInjector(Provider adsServiceProvider, Provider coroutineScopeProvider, Provider ioDispatcherProvider) {
        this.adsServiceProvider = adsServiceProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Returns the raw MembersInjector interface, so callers that use it go through the Object
     * overload of injectMembers.
     */
    public static MembersInjector create(Provider adsServiceProvider, Provider coroutineScopeProvider, Provider ioDispatcherProvider) {
        return new AppOpenManager_MembersInjector(adsServiceProvider, coroutineScopeProvider, ioDispatcherProvider);
    }

    /**
     * This writes the adsService field directly and checks nothing, so a null service is stored as
     * given. The field must stay reachable from this package for the assignment to compile.
     */
    public static void injectAdsService(AppOpenManager appOpenManager, AdsService adsService) {
        appOpenManager.adsService = adsService;
    }

    public static void injectCoroutineScope(AppOpenManager appOpenManager, CoroutineScope coroutineScope) {
        appOpenManager.coroutineScope = coroutineScope;
    }

    @IoDispatcher
    public static void injectIoDispatcher(AppOpenManager appOpenManager, CoroutineDispatcher coroutineDispatcher) {
        appOpenManager.ioDispatcher = coroutineDispatcher;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(Object instance) {
        injectMembers((AppOpenManager) instance);
    }

    /**
     * This reads each provider on every call, so injecting two managers may give them different
     * dependency objects if the providers do not share one.
     */
    public void injectMembers(AppOpenManager appOpenManager) {
        injectAdsService(appOpenManager, (AdsService) this.adsServiceProvider.get());
        injectCoroutineScope(appOpenManager, (CoroutineScope) this.coroutineScopeProvider.get());
        injectIoDispatcher(appOpenManager, (CoroutineDispatcher) this.ioDispatcherProvider.get());
    }
}
