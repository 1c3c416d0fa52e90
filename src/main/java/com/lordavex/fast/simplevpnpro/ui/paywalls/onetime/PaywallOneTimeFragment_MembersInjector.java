/*
 * Fills three fields of a PaywallOneTimeFragment from providers held since construction: the view
 * model factory, the log service and the navigation options builder. The untyped injectMembers
 * casts and forwards to the typed one. That method takes one value from each provider and hands it
 * to a static setter, and each setter can also be called alone to set a single field.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime;

import androidx.navigation.NavOptions;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallOneTimeFragment_MembersInjector implements MembersInjector {

    private final Provider viewModelFactoryProvider;
    private final Provider logServiceProvider;
    private final Provider navOptionsBuilderProvider;

    public PaywallOneTimeFragment_MembersInjector(Provider viewModelFactoryProvider, Provider logServiceProvider, Provider navOptionsBuilderProvider) { this.viewModelFactoryProvider = viewModelFactoryProvider;this.logServiceProvider = logServiceProvider;this.navOptionsBuilderProvider = navOptionsBuilderProvider; }

    public static MembersInjector create(Provider viewModelFactoryProvider, Provider logServiceProvider, Provider navOptionsBuilderProvider) {
        return new PaywallOneTimeFragment_MembersInjector(viewModelFactoryProvider, logServiceProvider, navOptionsBuilderProvider);
    }

    public static void injectLogService(PaywallOneTimeFragment instance, LogService logService) {
        instance.logService = logService;
    }

    public static void injectNavOptionsBuilder(PaywallOneTimeFragment instance, NavOptions.Builder navOptionsBuilder) {
        instance.navOptionsBuilder = navOptionsBuilder;
    }

    public static void injectViewModelFactory(PaywallOneTimeFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((PaywallOneTimeFragment) instance);
    }

    /**
     * Each provider is called once per injection, in the order view model factory, log service,
     * nav options builder. Injecting the same fragment again replaces all three fields with
     * whatever the providers return at that time.
     */
    public void injectMembers(PaywallOneTimeFragment instance) {
        injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
        injectLogService(instance, (LogService) logServiceProvider.get());
        injectNavOptionsBuilder(instance, (NavOptions.Builder) navOptionsBuilderProvider.get());
    }
}
