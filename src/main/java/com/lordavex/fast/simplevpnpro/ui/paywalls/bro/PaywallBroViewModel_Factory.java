/*
 * Builds PaywallBroViewModel instances for Dagger from seven providers: a purchase manager, a log
 * service, default and main coroutine dispatchers, a privacy helper, a paywall metrics collector
 * and a user-flow saver. The providers are stored once at construction; each get call resolves all
 * seven and passes them to newInstance, which calls the view-model constructor directly.
 * newInstance can also be used on its own to build the view model from values already in hand.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.bro;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PaywallBroViewModel_Factory implements Factory {
    /**
     * Fields are declared alphabetically, but the constructor, newInstance and get all take the
     * dependencies in one fixed order, which has to match the PaywallBroViewModel constructor.
     */
    private final Provider defaultDispatcherProvider;
    private final Provider helperShowPrivacyProvider;
    private final Provider logServiceProvider;
    private final Provider mainDispatcherProvider;
    private final Provider metricsCollectorProvider;
    private final Provider purchaseManagerProvider;
    private final Provider userFlowProvider;

    public PaywallBroViewModel_Factory(Provider purchaseManagerProvider, Provider logServiceProvider, Provider defaultDispatcherProvider, Provider mainDispatcherProvider, Provider helperShowPrivacyProvider, Provider metricsCollectorProvider, Provider userFlowProvider) {
        this.purchaseManagerProvider = purchaseManagerProvider;
        this.logServiceProvider = logServiceProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.helperShowPrivacyProvider = helperShowPrivacyProvider;
        this.metricsCollectorProvider = metricsCollectorProvider;
        this.userFlowProvider = userFlowProvider;
    }

    public static PaywallBroViewModel_Factory create(Provider purchaseManagerProvider, Provider logServiceProvider, Provider defaultDispatcherProvider, Provider mainDispatcherProvider, Provider helperShowPrivacyProvider, Provider metricsCollectorProvider, Provider userFlowProvider) {
        return new PaywallBroViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, helperShowPrivacyProvider, metricsCollectorProvider, userFlowProvider);
    }

    /**
     * The default and main dispatchers share the type CoroutineDispatcher, so swapping these two
     * arguments still compiles; only their position tells them apart.
     */
    public static PaywallBroViewModel newInstance(PurchaseManager purchaseManager, LogService logService, CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher, HelperShowPrivacy helperShowPrivacy, PaywallMetricsCollector paywallMetricsCollector, UserFlowSaver userFlowSaver) {
        return new PaywallBroViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, helperShowPrivacy, paywallMetricsCollector, userFlowSaver);
    }

    /**
     * Returns a new view model on every call; providers are resolved left to right in constructor
     * order, and a provider that throws aborts the build before the constructor runs.
     */
    public PaywallBroViewModel get() {
        return newInstance((PurchaseManager) this.purchaseManagerProvider.get(), (LogService) this.logServiceProvider.get(), (CoroutineDispatcher) this.defaultDispatcherProvider.get(), (CoroutineDispatcher) this.mainDispatcherProvider.get(), (HelperShowPrivacy) this.helperShowPrivacyProvider.get(), (PaywallMetricsCollector) this.metricsCollectorProvider.get(), (UserFlowSaver) this.userFlowProvider.get());
    }
}
