/*
 * Builds SpecialOfferManager objects for Dagger. Nine Providers are stored when the factory is
 * made. Each get() call pulls one value from every provider and passes them, in a fixed order, to
 * newInstance, which calls the SpecialOfferManager constructor. create() wraps the providers, and
 * newInstance can also be called directly with ready values. No result is cached here, so get()
 * gives a new manager on every call.
 */
package com.lordavex.fast.simplevpnpro.services;

import app.config.ConfigStore;

import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

/**
 * Factory is used as a raw type, so the providers are untyped and get() must cast each value it
 * pulls out.
 */
public final class SpecialOfferManager_Factory implements Factory {
    private final Provider settingRepositoryProvider;
    private final Provider configRepositoryProvider;
    private final Provider purchaseManagerProvider;
    private final Provider logServiceProvider;
    /**
     * The default and main dispatcher providers both yield a CoroutineDispatcher. Only their
     * position in the argument lists tells them apart, so swapping the two would still compile but
     * would hand the manager the wrong dispatcher.
     */
    private final Provider defaultDispatcherProvider;
    private final Provider mainDispatcherProvider;
    private final Provider metricsCollectorProvider;
    private final Provider userFlowProvider;
    private final Provider premiumStatusRepositoryProvider;

    /**
     * The parameter order here, in create and in newInstance is the same. Callers must keep to it,
     * because all nine arguments are untyped Providers and a misplaced one is not caught at
     * compile time.
     */
    public SpecialOfferManager_Factory(Provider settingRepositoryProvider, Provider configRepositoryProvider, Provider purchaseManagerProvider, Provider logServiceProvider, Provider defaultDispatcherProvider, Provider mainDispatcherProvider, Provider metricsCollectorProvider, Provider userFlowProvider, Provider premiumStatusRepositoryProvider) {
        this.settingRepositoryProvider = settingRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.purchaseManagerProvider = purchaseManagerProvider;
        this.logServiceProvider = logServiceProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.metricsCollectorProvider = metricsCollectorProvider;
        this.userFlowProvider = userFlowProvider;
        this.premiumStatusRepositoryProvider = premiumStatusRepositoryProvider;
    }

    public static SpecialOfferManager_Factory create(Provider settingRepositoryProvider, Provider configRepositoryProvider, Provider purchaseManagerProvider, Provider logServiceProvider, Provider defaultDispatcherProvider, Provider mainDispatcherProvider, Provider metricsCollectorProvider, Provider userFlowProvider, Provider premiumStatusRepositoryProvider) {
        return new SpecialOfferManager_Factory(settingRepositoryProvider, configRepositoryProvider, purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, metricsCollectorProvider, userFlowProvider, premiumStatusRepositoryProvider);
    }

    public static SpecialOfferManager newInstance(ConfigStore settingRepository, PaywallsConfigRepository configRepository, PurchaseManager purchaseManager, LogService logService, CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher, PaywallMetricsCollector metricsCollector, UserFlowSaver userFlow, PremiumStatusRepository premiumStatusRepository) {
        return new SpecialOfferManager(settingRepository, configRepository, purchaseManager, logService, defaultDispatcher, mainDispatcher, metricsCollector, userFlow, premiumStatusRepository);
    }

    @Override // javax.inject.Provider
    public SpecialOfferManager get() {
        // Each provider is asked once per call, in constructor-argument order. A provider bound to
        // the wrong type fails here with a ClassCastException rather than earlier.
        return newInstance((ConfigStore) this.settingRepositoryProvider.get(), (PaywallsConfigRepository) this.configRepositoryProvider.get(), (PurchaseManager) this.purchaseManagerProvider.get(), (LogService) this.logServiceProvider.get(), (CoroutineDispatcher) this.defaultDispatcherProvider.get(), (CoroutineDispatcher) this.mainDispatcherProvider.get(), (PaywallMetricsCollector) this.metricsCollectorProvider.get(), (UserFlowSaver) this.userFlowProvider.get(), (PremiumStatusRepository) this.premiumStatusRepositoryProvider.get());
    }
}
