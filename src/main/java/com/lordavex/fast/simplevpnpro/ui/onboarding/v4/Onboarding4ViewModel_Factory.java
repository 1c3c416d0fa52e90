/*
 * Builds Onboarding4ViewModel from five providers. create only stores them. Each get call asks
 * every provider for a value, casts each value to its constructor type, including a
 * NavOptions.Builder, and calls newInstance. This factory keeps no instance between calls, so
 * whether two view models share a builder or other object depends entirely on the providers.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.v4;

import androidx.navigation.NavOptions;

import com.lordavex.fast.simplevpnpro.services.PaywallStateManager;
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector;
import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;
import dagger.internal.Factory;

public final class Onboarding4ViewModel_Factory implements Factory<Onboarding4ViewModel> {
    /**
     * Supplies the AppMetricsCollector argument, the fourth constructor argument, even though it
     * is declared first.
     */
    private final javax.inject.Provider appMetricsProvider;

    private final javax.inject.Provider logServiceProvider;
    /**
     * Supplies the NavOptions.Builder that get passes as the third constructor argument.
     */
    private final javax.inject.Provider navOptionsBuilderProvider;
    private final javax.inject.Provider showPaywallManagerProvider;
    /**
     * Despite its name, this provider supplies the ConfigStore argument, the last one.
     */
    private final javax.inject.Provider settingRepositoryProvider;

    /**
     * Parameter order here (log, paywall state, nav builder, metrics, config) differs from the
     * flow4 factory. Callers must match this order, because swapped providers fail only at get
     * time with ClassCastException.
     */
    public Onboarding4ViewModel_Factory(javax.inject.Provider logServiceProvider, javax.inject.Provider showPaywallManagerProvider, javax.inject.Provider navOptionsBuilderProvider, javax.inject.Provider appMetricsProvider, javax.inject.Provider settingRepositoryProvider) {
        this.logServiceProvider = logServiceProvider;
        this.showPaywallManagerProvider = showPaywallManagerProvider;
        this.navOptionsBuilderProvider = navOptionsBuilderProvider;
        this.appMetricsProvider = appMetricsProvider;
        this.settingRepositoryProvider = settingRepositoryProvider;
    }

    public static Onboarding4ViewModel_Factory create(javax.inject.Provider logServiceProvider, javax.inject.Provider showPaywallManagerProvider, javax.inject.Provider navOptionsBuilderProvider, javax.inject.Provider appMetricsProvider, javax.inject.Provider settingRepositoryProvider) {
        return new Onboarding4ViewModel_Factory(logServiceProvider, showPaywallManagerProvider, navOptionsBuilderProvider, appMetricsProvider, settingRepositoryProvider);
    }

    /**
     * Passes its arguments straight to the Onboarding4ViewModel constructor in the same order.
     */
    public static Onboarding4ViewModel newInstance(LogService logService, PaywallStateManager paywallStateManager, NavOptions.Builder builder, AppMetricsCollector appMetricsCollector, ConfigStore configStore) {
        return new Onboarding4ViewModel(logService, paywallStateManager, builder, appMetricsCollector, configStore);
    }

    @Override
    public Onboarding4ViewModel get() {
        // Evaluates the providers from left to right and casts each result, so a mistyped binding
        // throws before the view model is built.
        return newInstance((LogService) this.logServiceProvider.get(), (PaywallStateManager) this.showPaywallManagerProvider.get(), (NavOptions.Builder) this.navOptionsBuilderProvider.get(), (AppMetricsCollector) this.appMetricsProvider.get(), (ConfigStore) this.settingRepositoryProvider.get());
    }
}
