/*
 * Builds PaywallOneTimeViewModel instances from nine providers captured at construction. get()
 * asks each provider for one value, casts it to the constructor's parameter type and passes all
 * nine to newInstance, which calls the view model constructor. The static create builds the
 * factory itself, while newInstance builds a view model directly from values the caller already
 * has.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime;

import android.content.Context;

import app.config.ConfigStore;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * All providers are untyped Provider. Nothing checks at compile time that each one yields the
 * type cast in get(); a wrong binding fails only when get() runs.
 */
public final class PaywallOneTimeViewModel_Factory implements Factory<PaywallOneTimeViewModel> {

    /**
     * There is one provider for each view model constructor parameter, and they are kept in that
     * parameter order.
     */
    private final Provider purchaseManagerProvider;
    private final Provider helperShowPrivacyProvider;
    private final Provider appContextProvider;
    private final Provider logServiceProvider;
    private final Provider defaultDispatcherProvider;
    private final Provider mainDispatcherProvider;
    private final Provider metricsCollectorProvider;
    private final Provider userFlowProvider;
    private final Provider settingRepositoryProvider;

    /**
     * The constructor only stores the providers, so no dependency is resolved until get() runs.
     */
    public PaywallOneTimeViewModel_Factory(Provider purchaseManagerProvider, Provider helperShowPrivacyProvider, Provider appContextProvider, Provider logServiceProvider, Provider defaultDispatcherProvider, Provider mainDispatcherProvider, Provider metricsCollectorProvider, Provider userFlowProvider, Provider settingRepositoryProvider) {
        this.purchaseManagerProvider = purchaseManagerProvider;
        this.helperShowPrivacyProvider = helperShowPrivacyProvider;
        this.appContextProvider = appContextProvider;
        this.logServiceProvider = logServiceProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.metricsCollectorProvider = metricsCollectorProvider;
        this.userFlowProvider = userFlowProvider;
        this.settingRepositoryProvider = settingRepositoryProvider;
    }

    /**
     * The parameter order matches the constructor's. Because every provider is untyped, passing
     * them in another order still compiles, and the mix-up shows only when get() casts.
     */
    public static PaywallOneTimeViewModel_Factory create(Provider purchaseManagerProvider, Provider helperShowPrivacyProvider, Provider appContextProvider, Provider logServiceProvider, Provider defaultDispatcherProvider, Provider mainDispatcherProvider, Provider metricsCollectorProvider, Provider userFlowProvider, Provider settingRepositoryProvider) {
        return new PaywallOneTimeViewModel_Factory(purchaseManagerProvider, helperShowPrivacyProvider, appContextProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, metricsCollectorProvider, userFlowProvider, settingRepositoryProvider);
    }

    /**
     * The argument order must match the view model constructor exactly. defaultDispatcher and
     * mainDispatcher share the type CoroutineDispatcher, so swapping them compiles and passes
     * every cast, and the view model would receive each dispatcher in the other's place.
     */
    public static PaywallOneTimeViewModel newInstance(PurchaseManager purchaseManager, HelperShowPrivacy helperShowPrivacy, Context appContext, LogService logService, CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher, PaywallMetricsCollector metricsCollector, UserFlowSaver userFlow, ConfigStore settingRepository) {
        return new PaywallOneTimeViewModel(purchaseManager, helperShowPrivacy, appContext, logService, defaultDispatcher, mainDispatcher, metricsCollector, userFlow, settingRepository);
    }

    /**
     * Each call builds a new view model and calls every provider once. Whether the dependencies
     * themselves are shared across calls depends on how each provider is bound, not on this class.
     */
    @Override
    public PaywallOneTimeViewModel get() {
        // Java evaluates these arguments left to right. The providers are therefore asked in
        // parameter order, and one that throws stops the later ones from being called.
        return newInstance((PurchaseManager) purchaseManagerProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (Context) appContextProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (UserFlowSaver) userFlowProvider.get(), (ConfigStore) settingRepositoryProvider.get());
    }
}
