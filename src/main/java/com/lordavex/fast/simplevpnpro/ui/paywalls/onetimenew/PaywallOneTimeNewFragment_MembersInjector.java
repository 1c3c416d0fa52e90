package com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew;

import androidx.navigation.NavOptions;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import inject.Provider2;

public final class PaywallOneTimeNewFragment_MembersInjector implements MembersInjector {

    private final Provider2 navOptionsBuilderProvider;
    private final Provider2 logServiceProvider;
    private final Provider2 viewModelFactoryProvider;

    /**
     * The providers are untyped, so swapping two arguments compiles. The mismatch only fails with
     * ClassCastException during injectMembers.
     */
    public PaywallOneTimeNewFragment_MembersInjector(Provider2 navOptionsBuilderProvider, Provider2 logServiceProvider, Provider2 viewModelFactoryProvider) { this.navOptionsBuilderProvider = navOptionsBuilderProvider;this.logServiceProvider = logServiceProvider;this.viewModelFactoryProvider = viewModelFactoryProvider; }

    public static MembersInjector create(Provider2 navOptionsBuilderProvider, Provider2 logServiceProvider, Provider2 viewModelFactoryProvider) {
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
        injectMembers((PaywallOneTimeNewFragment) instance);
    }

    /**
     * This sets the same three fields as the one-time injector, but in reverse order: nav options
     * builder, log service, then view model factory. Each provider's get() runs once per call.
     */
    public void injectMembers(PaywallOneTimeNewFragment instance) {
        injectNavOptionsBuilder(instance, (NavOptions.Builder) navOptionsBuilderProvider.get());
        injectLogService(instance, (LogService) logServiceProvider.get());
        injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
    }
}
