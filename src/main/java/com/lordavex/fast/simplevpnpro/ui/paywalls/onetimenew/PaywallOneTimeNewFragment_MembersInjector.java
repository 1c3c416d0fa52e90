/*
 * Fills the navigation options builder, log service and view model factory fields of a
 * PaywallOneTimeNewFragment from three providers held since construction. The untyped
 * injectMembers casts and forwards to the typed one, which calls each provider once and passes the
 * value to the matching static setter.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew;

import androidx.navigation.NavOptions;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallOneTimeNewFragment_MembersInjector implements MembersInjector {

    private final Provider navOptionsBuilderProvider;
    private final Provider logServiceProvider;
    private final Provider viewModelFactoryProvider;

    /**
     * The parameter order here is nav options builder, log service, view model factory, the
     * reverse of the onetime paywall injector. Callers of create must follow this order, because
     * all three are untyped Provider and a mix-up surfaces only when injectMembers casts.
     */
    public PaywallOneTimeNewFragment_MembersInjector(Provider navOptionsBuilderProvider, Provider logServiceProvider, Provider viewModelFactoryProvider) { this.navOptionsBuilderProvider = navOptionsBuilderProvider;this.logServiceProvider = logServiceProvider;this.viewModelFactoryProvider = viewModelFactoryProvider; }

    public static MembersInjector create(Provider navOptionsBuilderProvider, Provider logServiceProvider, Provider viewModelFactoryProvider) {
        return new PaywallOneTimeNewFragment_MembersInjector(navOptionsBuilderProvider, logServiceProvider, viewModelFactoryProvider);
    }

    public static void injectLogService(PaywallOneTimeNewFragment instance, LogService logService) {
        instance.logService = logService;
    }

    public static void injectNavOptionsBuilder(PaywallOneTimeNewFragment instance, NavOptions.Builder navOptionsBuilder) {
        instance.navOptionsBuilder = navOptionsBuilder;
    }

    public static void injectViewModelFactory(PaywallOneTimeNewFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(Object instance) {
        // Anything other than a PaywallOneTimeNewFragment throws ClassCastException here.
        injectMembers((PaywallOneTimeNewFragment) instance);
    }

    /**
     * Each injection calls each provider once, and calling it again overwrites all three fields.
     */
    public void injectMembers(PaywallOneTimeNewFragment instance) {
        injectNavOptionsBuilder(instance, (NavOptions.Builder) navOptionsBuilderProvider.get());
        injectLogService(instance, (LogService) logServiceProvider.get());
        injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
    }
}
