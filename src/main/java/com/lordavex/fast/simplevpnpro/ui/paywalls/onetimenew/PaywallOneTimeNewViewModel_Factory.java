/*
 * Builds PaywallOneTimeNewViewModel instances from ten providers captured at construction, one
 * more than the onetime paywall factory because it adds a SpecialOfferManager. get() takes one
 * value from each provider, casts it to the matching constructor parameter type and passes them to
 * newInstance, which invokes the view model constructor. Every get() therefore returns a fresh
 * view model. create builds the factory, and newInstance constructs a view model from ready
 * values.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew;

import android.content.Context;

import app.config.ConfigStore;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.SpecialOfferManager;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The untyped Provider fields mean a wrongly bound provider surfaces only as a ClassCastException
 * in get(), not at compile time.
 */
public final class PaywallOneTimeNewViewModel_Factory implements Factory<PaywallOneTimeNewViewModel> {

    /**
     * There is one provider for each view model constructor parameter, and they are listed in the
     * same order.
     */
    private final Provider purchaseManagerProvider;
    private final Provider logServiceProvider;
    private final Provider defaultDispatcherProvider;
    private final Provider mainDispatcherProvider;
    private final Provider helperShowPrivacyProvider;
    private final Provider metricsCollectorProvider;
    private final Provider appContextProvider;
    private final Provider userFlowProvider;
    private final Provider specialOfferManagerProvider;
    private final Provider settingRepositoryProvider;

    /**
     * The constructor only stores the providers and calls none of them until get(). Its parameter
     * order differs from the onetime factory, with the log service and dispatchers placed before
     * the privacy helper. Reusing that factory's argument order would still compile, and the error
     * would appear only at the casts in get().
     */
    public PaywallOneTimeNewViewModel_Factory(Provider purchaseManagerProvider, Provider logServiceProvider, Provider defaultDispatcherProvider, Provider mainDispatcherProvider, Provider helperShowPrivacyProvider, Provider metricsCollectorProvider, Provider appContextProvider, Provider userFlowProvider, Provider specialOfferManagerProvider, Provider settingRepositoryProvider) {
        this.purchaseManagerProvider = purchaseManagerProvider;
        this.logServiceProvider = logServiceProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.helperShowPrivacyProvider = helperShowPrivacyProvider;
        this.metricsCollectorProvider = metricsCollectorProvider;
        this.appContextProvider = appContextProvider;
        this.userFlowProvider = userFlowProvider;
        this.specialOfferManagerProvider = specialOfferManagerProvider;
        this.settingRepositoryProvider = settingRepositoryProvider;
    }

    public static PaywallOneTimeNewViewModel_Factory create(Provider purchaseManagerProvider, Provider logServiceProvider, Provider defaultDispatcherProvider, Provider mainDispatcherProvider, Provider helperShowPrivacyProvider, Provider metricsCollectorProvider, Provider appContextProvider, Provider userFlowProvider, Provider specialOfferManagerProvider, Provider settingRepositoryProvider) {
        return new PaywallOneTimeNewViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, helperShowPrivacyProvider, metricsCollectorProvider, appContextProvider, userFlowProvider, specialOfferManagerProvider, settingRepositoryProvider);
    }

    /**
     * defaultDispatcher and mainDispatcher are both CoroutineDispatcher, so swapping them passes
     * every cast and goes unnoticed. Every other parameter has its own declared type.
     */
    public static PaywallOneTimeNewViewModel newInstance(PurchaseManager purchaseManager, LogService logService, CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher, HelperShowPrivacy helperShowPrivacy, PaywallMetricsCollector metricsCollector, Context appContext, UserFlowSaver userFlow, SpecialOfferManager specialOfferManager, ConfigStore settingRepository) {
        return new PaywallOneTimeNewViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, helperShowPrivacy, metricsCollector, appContext, userFlow, specialOfferManager, settingRepository);
    }

    @Override
    public PaywallOneTimeNewViewModel get() {
        // Arguments are evaluated left to right, so the providers are asked in parameter order,
        // from the purchase manager to the setting repository. An exception from one of them
        // leaves the rest uncalled.
        return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (Context) appContextProvider.get(), (UserFlowSaver) userFlowProvider.get(), (SpecialOfferManager) specialOfferManagerProvider.get(), (ConfigStore) settingRepositoryProvider.get());
    }
}
