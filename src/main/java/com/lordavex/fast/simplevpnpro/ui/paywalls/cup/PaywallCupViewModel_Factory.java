package com.lordavex.fast.simplevpnpro.ui.paywalls.cup;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager;
import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Every get() builds a new PaywallCupViewModel; this class caches nothing.
 */
public final class PaywallCupViewModel_Factory implements Factory {
    private final Provider appContextProvider;
    private final Provider defaultDispatcherProvider;
    private final Provider helperShowPrivacyProvider;
    private final Provider logServiceProvider;
    private final Provider mainDispatcherProvider;
    private final Provider metricsCollectorProvider;
    private final Provider paywallTypeManagerProvider;
    private final Provider purchaseManagerProvider;
    private final Provider userFlowProvider;

    /**
     * Providers are matched by position: purchase manager, log service, default dispatcher, main
     * dispatcher, privacy helper, metrics collector, context, user flow saver, paywall type
     * manager. Callers of create must keep this order, with the context seventh.
     */
    public PaywallCupViewModel_Factory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29) {
        this.purchaseManagerProvider = provider2;
        this.logServiceProvider = provider22;
        this.defaultDispatcherProvider = provider23;
        this.mainDispatcherProvider = provider24;
        this.helperShowPrivacyProvider = provider25;
        this.metricsCollectorProvider = provider26;
        this.appContextProvider = provider27;
        this.userFlowProvider = provider28;
        this.paywallTypeManagerProvider = provider29;
    }

    public static PaywallCupViewModel_Factory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29) {
        return new PaywallCupViewModel_Factory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29);
    }

    /**
     * The two CoroutineDispatcher arguments share one type, so the compiler cannot catch a swap of
     * default and main. The argument order here must match the PaywallCupViewModel constructor
     * exactly.
     */
    public static PaywallCupViewModel newInstance(PurchaseManager purchaseManager, LogService logService, CoroutineDispatcher coroutineDispatcher, CoroutineDispatcher coroutineDispatcher2, HelperShowPrivacy helperShowPrivacy, PaywallMetricsCollector paywallMetricsCollector, Context context, UserFlowSaver userFlowSaver, PaywallTypeManager paywallTypeManager) {
        return new PaywallCupViewModel(purchaseManager, logService, coroutineDispatcher, coroutineDispatcher2, helperShowPrivacy, paywallMetricsCollector, context, userFlowSaver, paywallTypeManager);
    }

    public PaywallCupViewModel get() {
        return newInstance((PurchaseManager) this.purchaseManagerProvider.get(), (LogService) this.logServiceProvider.get(), (CoroutineDispatcher) this.defaultDispatcherProvider.get(), (CoroutineDispatcher) this.mainDispatcherProvider.get(), (HelperShowPrivacy) this.helperShowPrivacyProvider.get(), (PaywallMetricsCollector) this.metricsCollectorProvider.get(), (Context) this.appContextProvider.get(), (UserFlowSaver) this.userFlowProvider.get(), (PaywallTypeManager) this.paywallTypeManagerProvider.get());
    }
}
