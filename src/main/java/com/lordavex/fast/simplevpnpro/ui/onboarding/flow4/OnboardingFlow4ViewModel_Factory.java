/*
 * Builds OnboardingFlow4ViewModel from five providers, one per constructor argument. create stores
 * the providers without calling them. Each get call then asks every provider for a value, casts it
 * to the type the constructor expects, and passes the values through newInstance. newInstance can
 * also be called with ready-made values, which skips the providers. No instance is cached here, so
 * any reuse of values depends on the providers themselves.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4;

import com.lordavex.fast.simplevpnpro.services.PaywallStateManager;
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PostPaywallSource;
import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;
import dagger.internal.Factory;

public final class OnboardingFlow4ViewModel_Factory implements Factory<OnboardingFlow4ViewModel> {
    /**
     * Supplies the AppMetricsCollector argument, the second constructor argument, even though it
     * is declared first.
     */
    private final javax.inject.Provider appMetricsProvider;

    private final javax.inject.Provider logServiceProvider;
    private final javax.inject.Provider postPaywallSourceProvider;
    private final javax.inject.Provider showPaywallManagerProvider;
    /**
     * Despite its name, this provider supplies the ConfigStore argument, as the cast in get shows.
     */
    private final javax.inject.Provider settingRepositoryProvider;

    /**
     * Parameter order (log, metrics, config, post-paywall, paywall state) is the order get and
     * newInstance rely on, so swapping two Provider arguments compiles but causes a
     * ClassCastException on the first get.
     */
    public OnboardingFlow4ViewModel_Factory(javax.inject.Provider logServiceProvider, javax.inject.Provider appMetricsProvider, javax.inject.Provider settingRepositoryProvider, javax.inject.Provider postPaywallSourceProvider, javax.inject.Provider showPaywallManagerProvider) {
        this.logServiceProvider = logServiceProvider;
        this.appMetricsProvider = appMetricsProvider;
        this.settingRepositoryProvider = settingRepositoryProvider;
        this.postPaywallSourceProvider = postPaywallSourceProvider;
        this.showPaywallManagerProvider = showPaywallManagerProvider;
    }

    public static OnboardingFlow4ViewModel_Factory create(javax.inject.Provider logServiceProvider, javax.inject.Provider appMetricsProvider, javax.inject.Provider settingRepositoryProvider, javax.inject.Provider postPaywallSourceProvider, javax.inject.Provider showPaywallManagerProvider) {
        return new OnboardingFlow4ViewModel_Factory(logServiceProvider, appMetricsProvider, settingRepositoryProvider, postPaywallSourceProvider, showPaywallManagerProvider);
    }

    /**
     * Argument order matches the OnboardingFlow4ViewModel constructor one for one.
     */
    public static OnboardingFlow4ViewModel newInstance(LogService logService, AppMetricsCollector appMetricsCollector, ConfigStore configStore, PostPaywallSource postPaywallSource, PaywallStateManager paywallStateManager) {
        return new OnboardingFlow4ViewModel(logService, appMetricsCollector, configStore, postPaywallSource, paywallStateManager);
    }

    @Override
    public OnboardingFlow4ViewModel get() {
        // Providers are called from left to right, log first and paywall state last, and any
        // provider whose value has the wrong type stops the build with ClassCastException before
        // the constructor runs.
        return newInstance((LogService) this.logServiceProvider.get(), (AppMetricsCollector) this.appMetricsProvider.get(), (ConfigStore) this.settingRepositoryProvider.get(), (PostPaywallSource) this.postPaywallSourceProvider.get(), (PaywallStateManager) this.showPaywallManagerProvider.get());
    }
}
