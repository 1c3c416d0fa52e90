/*
 * Assembles AppUnlockManager for Dagger from nine providers: settings, purchases, unlock config,
 * ads, premium status, an IO dispatcher, a coroutine scope, logging and a user flow saver. The
 * constructor or create() keeps the providers in fields. get() resolves all of them and hands the
 * values to newInstance, which calls the AppUnlockManager constructor with the same argument
 * order. Nothing is cached here, so each get() builds a new manager.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.manager;

import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfigRepository;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import app.config.ConfigStore;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class AppUnlockManager_Factory implements Factory<AppUnlockManager> {
    private final Provider<ConfigStore> settingsRepoProvider;

    private final Provider<PurchaseManager> purchaseManagerProvider;

    private final Provider<UnlockConfigRepository> unlockConfigRepoProvider;

    private final Provider<AdsService> adsServiceProvider;

    private final Provider<PremiumStatusRepository> premiumRepoProvider;

    /**
     * All nine dependency types differ, including CoroutineDispatcher and CoroutineScope, so
     * passing a value in the wrong position here would fail to compile.
     */
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<CoroutineScope> supervisorScopeProvider;

    private final Provider<LogService> logServiceProvider;

    private final Provider<UserFlowSaver> userFlowProvider;

    public AppUnlockManager_Factory(Provider<ConfigStore> settingsRepoProvider,
            Provider<PurchaseManager> purchaseManagerProvider,
            Provider<UnlockConfigRepository> unlockConfigRepoProvider,
            Provider<AdsService> adsServiceProvider,
            Provider<PremiumStatusRepository> premiumRepoProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineScope> supervisorScopeProvider,
            Provider<LogService> logServiceProvider, Provider<UserFlowSaver> userFlowProvider) {
        this.settingsRepoProvider = settingsRepoProvider;
        this.purchaseManagerProvider = purchaseManagerProvider;
        this.unlockConfigRepoProvider = unlockConfigRepoProvider;
        this.adsServiceProvider = adsServiceProvider;
        this.premiumRepoProvider = premiumRepoProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.supervisorScopeProvider = supervisorScopeProvider;
        this.logServiceProvider = logServiceProvider;
        this.userFlowProvider = userFlowProvider;
    }

    /**
     * Only forwards the nine providers to the constructor and calls none of them, so creating the
     * factory builds no dependency; resolution waits until get().
     */
    public static AppUnlockManager_Factory create(Provider<ConfigStore> settingsRepoProvider,
            Provider<PurchaseManager> purchaseManagerProvider,
            Provider<UnlockConfigRepository> unlockConfigRepoProvider,
            Provider<AdsService> adsServiceProvider,
            Provider<PremiumStatusRepository> premiumRepoProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineScope> supervisorScopeProvider,
            Provider<LogService> logServiceProvider, Provider<UserFlowSaver> userFlowProvider) {
        return new AppUnlockManager_Factory(settingsRepoProvider, purchaseManagerProvider, unlockConfigRepoProvider, adsServiceProvider, premiumRepoProvider, ioDispatcherProvider, supervisorScopeProvider, logServiceProvider, userFlowProvider);
    }

    /**
     * Takes values that are already resolved, so a caller can build a manager without providers.
     * The parameter order must match the AppUnlockManager constructor exactly, and a change to
     * that constructor needs the same change here, in get() and in both nine-argument signatures
     * above.
     */
    public static AppUnlockManager newInstance(ConfigStore settingsRepo,
            PurchaseManager purchaseManager, UnlockConfigRepository unlockConfigRepo,
            AdsService adsService, PremiumStatusRepository premiumRepo,
            CoroutineDispatcher ioDispatcher, CoroutineScope supervisorScope, LogService logService,
            UserFlowSaver userFlow) {
        return new AppUnlockManager(settingsRepo, purchaseManager, unlockConfigRepo, adsService, premiumRepo, ioDispatcher, supervisorScope, logService, userFlow);
    }

    @Override
    public AppUnlockManager get() {
        // Each call resolves all nine providers in argument order, settings first and user flow
        // last, and then constructs a fresh AppUnlockManager.
        return newInstance(settingsRepoProvider.get(), purchaseManagerProvider.get(), unlockConfigRepoProvider.get(), adsServiceProvider.get(), premiumRepoProvider.get(), ioDispatcherProvider.get(), supervisorScopeProvider.get(), logServiceProvider.get(), userFlowProvider.get());
    }
}
