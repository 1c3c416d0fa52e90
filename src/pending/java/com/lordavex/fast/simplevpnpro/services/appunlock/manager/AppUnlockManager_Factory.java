package com.lordavex.fast.simplevpnpro.services.appunlock.manager;

import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfigRepository;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import app.config.ConfigStore;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Supplies AppUnlockManager from nine providers. Every get() builds a new manager and asks each
 * provider again, so whether dependencies are shared depends only on those providers.
 */
public final class AppUnlockManager_Factory implements c<AppUnlockManager> {
    private final a_2<ConfigStore> settingsRepoProvider;

    private final a_2<PurchaseManager> purchaseManagerProvider;

    private final a_2<UnlockConfigRepository> unlockConfigRepoProvider;

    private final a_2<AdsService> adsServiceProvider;

    private final a_2<PremiumStatusRepository> premiumRepoProvider;

    private final a_2<y_2> ioDispatcherProvider;

    private final a_2<c0_2> supervisorScopeProvider;

    private final a_2<LogService> logServiceProvider;

    private final a_2<UserFlowSaver> userFlowProvider;

    public AppUnlockManager_Factory(a_2<ConfigStore> settingsRepoProvider,
            a_2<PurchaseManager> purchaseManagerProvider,
            a_2<UnlockConfigRepository> unlockConfigRepoProvider,
            a_2<AdsService> adsServiceProvider,
            a_2<PremiumStatusRepository> premiumRepoProvider,
            a_2<y_2> ioDispatcherProvider,
            a_2<c0_2> supervisorScopeProvider,
            a_2<LogService> logServiceProvider, a_2<UserFlowSaver> userFlowProvider) {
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

    public static AppUnlockManager_Factory create(a_2<ConfigStore> settingsRepoProvider,
            a_2<PurchaseManager> purchaseManagerProvider,
            a_2<UnlockConfigRepository> unlockConfigRepoProvider,
            a_2<AdsService> adsServiceProvider,
            a_2<PremiumStatusRepository> premiumRepoProvider,
            a_2<y_2> ioDispatcherProvider,
            a_2<c0_2> supervisorScopeProvider,
            a_2<LogService> logServiceProvider, a_2<UserFlowSaver> userFlowProvider) {
        return new AppUnlockManager_Factory(settingsRepoProvider, purchaseManagerProvider, unlockConfigRepoProvider, adsServiceProvider, premiumRepoProvider, ioDispatcherProvider, supervisorScopeProvider, logServiceProvider, userFlowProvider);
    }

    /**
     * Arguments go straight to the constructor in the same order. Most types differ, so the
     * compiler catches most swaps. When a dependency is added or removed, keep this list, the
     * fields, create() and get() aligned.
     */
    public static AppUnlockManager newInstance(ConfigStore settingsRepo,
            PurchaseManager purchaseManager, UnlockConfigRepository unlockConfigRepo,
            AdsService adsService, PremiumStatusRepository premiumRepo,
            y_2 ioDispatcher, c0_2 supervisorScope, LogService logService,
            UserFlowSaver userFlow) {
        return new AppUnlockManager(settingsRepo, purchaseManager, unlockConfigRepo, adsService, premiumRepo, ioDispatcher, supervisorScope, logService, userFlow);
    }

    @Override
    public AppUnlockManager get() {
        // Providers are asked left to right in constructor order. If one throws, construction
        // stops before the later providers are asked.
        return newInstance(settingsRepoProvider.get(), purchaseManagerProvider.get(), unlockConfigRepoProvider.get(), adsServiceProvider.get(), premiumRepoProvider.get(), ioDispatcherProvider.get(), supervisorScopeProvider.get(), logServiceProvider.get(), userFlowProvider.get());
    }
}
