/*
 * Creates PaywallCupViewModel instances for Dagger from nine providers: a purchase manager, a log
 * service, default and main coroutine dispatchers, a privacy helper, a paywall metrics collector,
 * an application Context, a user-flow saver and a PaywallTypeManager. The constructor or create
 * only stores the providers; get resolves all nine on each call and passes them to newInstance,
 * which invokes the view-model constructor. newInstance can be used alone to build the view model
 * from values already resolved.
 */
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

public final class PaywallCupViewModel_Factory implements Factory {
    /**
     * Fields are sorted by name; everywhere else the arguments follow constructor order, with
     * Context seventh, between the metrics collector and the user-flow saver.
     */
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
     * All nine parameters share the raw Provider type, so the compiler cannot catch two providers
     * passed in the wrong positions; a mix-up only shows as a ClassCastException when get casts
     * the result.
     */
    public PaywallCupViewModel_Factory(Provider purchaseManagerProvider, Provider logServiceProvider, Provider defaultDispatcherProvider, Provider mainDispatcherProvider, Provider helperShowPrivacyProvider, Provider metricsCollectorProvider, Provider appContextProvider, Provider userFlowProvider, Provider paywallTypeManagerProvider) {
        this.purchaseManagerProvider = purchaseManagerProvider;
        this.logServiceProvider = logServiceProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.helperShowPrivacyProvider = helperShowPrivacyProvider;
        this.metricsCollectorProvider = metricsCollectorProvider;
        this.appContextProvider = appContextProvider;
        this.userFlowProvider = userFlowProvider;
        this.paywallTypeManagerProvider = paywallTypeManagerProvider;
    }

    public static PaywallCupViewModel_Factory create(Provider purchaseManagerProvider, Provider logServiceProvider, Provider defaultDispatcherProvider, Provider mainDispatcherProvider, Provider helperShowPrivacyProvider, Provider metricsCollectorProvider, Provider appContextProvider, Provider userFlowProvider, Provider paywallTypeManagerProvider) {
        return new PaywallCupViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, helperShowPrivacyProvider, metricsCollectorProvider, appContextProvider, userFlowProvider, paywallTypeManagerProvider);
    }

    /**
     * The two CoroutineDispatcher arguments are told apart only by position: the third is the
     * default dispatcher and the fourth the main one.
     */
    public static PaywallCupViewModel newInstance(PurchaseManager purchaseManager, LogService logService, CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher, HelperShowPrivacy helperShowPrivacy, PaywallMetricsCollector paywallMetricsCollector, Context context, UserFlowSaver userFlowSaver, PaywallTypeManager paywallTypeManager) {
        return new PaywallCupViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, helperShowPrivacy, paywallMetricsCollector, context, userFlowSaver, paywallTypeManager);
    }

    /**
     * Builds a fresh view model per call; providers are read in constructor order, and an
     * exception from any of them stops the build before the constructor runs.
     */
    public PaywallCupViewModel get() {
        return newInstance((PurchaseManager) this.purchaseManagerProvider.get(), (LogService) this.logServiceProvider.get(), (CoroutineDispatcher) this.defaultDispatcherProvider.get(), (CoroutineDispatcher) this.mainDispatcherProvider.get(), (HelperShowPrivacy) this.helperShowPrivacyProvider.get(), (PaywallMetricsCollector) this.metricsCollectorProvider.get(), (Context) this.appContextProvider.get(), (UserFlowSaver) this.userFlowProvider.get(), (PaywallTypeManager) this.paywallTypeManagerProvider.get());
    }
}
