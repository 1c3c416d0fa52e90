package com.lordavex.fast.simplevpnpro.ui.paywalls.bro;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Every get() builds a new PaywallBroViewModel; this class caches nothing.
 */
public final class PaywallBroViewModel_Factory implements Factory {
    private final Provider defaultDispatcherProvider;
    private final Provider helperShowPrivacyProvider;
    private final Provider logServiceProvider;
    private final Provider mainDispatcherProvider;
    private final Provider metricsCollectorProvider;
    private final Provider purchaseManagerProvider;
    private final Provider userFlowProvider;

    /**
     * Providers are matched by position: purchase manager, log service, default dispatcher, main
     * dispatcher, privacy helper, metrics collector, user flow saver. Callers of create must pass
     * them in this same order.
     */
    public PaywallBroViewModel_Factory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27) {
        this.purchaseManagerProvider = provider2;
        this.logServiceProvider = provider22;
        this.defaultDispatcherProvider = provider23;
        this.mainDispatcherProvider = provider24;
        this.helperShowPrivacyProvider = provider25;
        this.metricsCollectorProvider = provider26;
        this.userFlowProvider = provider27;
    }

    public static PaywallBroViewModel_Factory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27) {
        return new PaywallBroViewModel_Factory(provider2, provider22, provider23, provider24, provider25, provider26, provider27);
    }

    /**
     * Both dispatchers have the CoroutineDispatcher type. If default and main are swapped, the
     * code still compiles, and the mix-up only appears at runtime as work sent to the wrong
     * dispatcher.
     */
    public static PaywallBroViewModel newInstance(PurchaseManager purchaseManager, LogService logService, CoroutineDispatcher coroutineDispatcher, CoroutineDispatcher coroutineDispatcher2, HelperShowPrivacy helperShowPrivacy, PaywallMetricsCollector paywallMetricsCollector, UserFlowSaver userFlowSaver) {
        return new PaywallBroViewModel(purchaseManager, logService, coroutineDispatcher, coroutineDispatcher2, helperShowPrivacy, paywallMetricsCollector, userFlowSaver);
    }

    public PaywallBroViewModel get() {
        return newInstance((PurchaseManager) this.purchaseManagerProvider.get(), (LogService) this.logServiceProvider.get(), (CoroutineDispatcher) this.defaultDispatcherProvider.get(), (CoroutineDispatcher) this.mainDispatcherProvider.get(), (HelperShowPrivacy) this.helperShowPrivacyProvider.get(), (PaywallMetricsCollector) this.metricsCollectorProvider.get(), (UserFlowSaver) this.userFlowProvider.get());
    }
}
