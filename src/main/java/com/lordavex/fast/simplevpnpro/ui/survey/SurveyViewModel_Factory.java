/*
 * Builds SurveyViewModel instances from six providers, each holding one constructor dependency.
 * get() asks every provider for a value, casts it to the type the constructor expects, and hands
 * the values to newInstance. newInstance calls the constructor, so create(...) followed by get()
 * is the usual path from providers to a view model. Nothing is cached here; each get() yields a
 * new SurveyViewModel.
 */
package com.lordavex.fast.simplevpnpro.ui.survey;

import androidx.navigation.NavOptions;

import com.lordavex.fast.simplevpnpro.services.PaywallStateManager;
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.StartPaywallSource;
import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SurveyViewModel_Factory implements Factory {
    /**
     * Must supply a PaywallStateManager; get() casts its value to that type.
     */
    private final Provider showPaywallManagerProvider;
    private final Provider appMetricsProvider;
    /**
     * Despite its name, this provider must supply a ConfigStore.
     */
    private final Provider settingRepositoryProvider;
    /**
     * Supplies a NavOptions.Builder that is passed into the view model.
     */
    private final Provider navOptionsBuilderProvider;
    private final Provider logServiceProvider;
    /**
     * Must supply a StartPaywallSource, the last constructor argument.
     */
    private final Provider startPaywallSourceProvider;

    public SurveyViewModel_Factory(Provider showPaywallManagerProvider,
                                   Provider appMetricsProvider,
                                   Provider settingRepositoryProvider,
                                   Provider navOptionsBuilderProvider,
                                   Provider logServiceProvider,
                                   Provider startPaywallSourceProvider) {
        this.showPaywallManagerProvider = showPaywallManagerProvider;
        this.appMetricsProvider = appMetricsProvider;
        this.settingRepositoryProvider = settingRepositoryProvider;
        this.navOptionsBuilderProvider = navOptionsBuilderProvider;
        this.logServiceProvider = logServiceProvider;
        this.startPaywallSourceProvider = startPaywallSourceProvider;
    }

    @Override
    public SurveyViewModel get() {
        // Each provider's get() runs in field order on every call. A provider that returns a value
        // of the wrong type makes its cast throw ClassCastException, and no view model is built.
        return newInstance((PaywallStateManager) showPaywallManagerProvider.get(),
                (AppMetricsCollector) appMetricsProvider.get(),
                (ConfigStore) settingRepositoryProvider.get(),
                (NavOptions.Builder) navOptionsBuilderProvider.get(),
                (LogService) logServiceProvider.get(),
                (StartPaywallSource) startPaywallSourceProvider.get());
    }

    /**
     * Static creator that only stores the six providers. No provider is called until get().
     */
    public static SurveyViewModel_Factory create(Provider showPaywallManagerProvider,
                                                 Provider appMetricsProvider,
                                                 Provider settingRepositoryProvider,
                                                 Provider navOptionsBuilderProvider,
                                                 Provider logServiceProvider,
                                                 Provider startPaywallSourceProvider) {
        return new SurveyViewModel_Factory(showPaywallManagerProvider,
                appMetricsProvider,
                settingRepositoryProvider,
                navOptionsBuilderProvider,
                logServiceProvider,
                startPaywallSourceProvider);
    }

    /**
     * Argument order must match the SurveyViewModel constructor exactly. Several parameters are
     * plain references, so swapping two of the same type would still compile.
     */
    public static SurveyViewModel newInstance(PaywallStateManager showPaywallManager,
                                              AppMetricsCollector appMetrics,
                                              ConfigStore settingRepository,
                                              NavOptions.Builder navOptionsBuilder,
                                              LogService logService,
                                              StartPaywallSource startPaywallSource) {
        return new SurveyViewModel(showPaywallManager,
                appMetrics,
                settingRepository,
                navOptionsBuilder,
                logService,
                startPaywallSource);
    }
}
