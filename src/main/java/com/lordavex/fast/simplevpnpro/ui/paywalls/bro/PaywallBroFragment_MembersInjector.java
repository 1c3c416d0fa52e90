/*
 * Fills the logService and viewModelFactory fields of an existing PaywallBroFragment from two
 * Dagger providers. The constructor or create only captures the providers; injectMembers then
 * pulls one value from each and writes it through the static setters, which can also be called
 * directly with ready-made values.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.bro;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallBroFragment_MembersInjector implements MembersInjector {
    private final Provider logServiceProvider;
    private final Provider viewModelFactoryProvider;

    public PaywallBroFragment_MembersInjector(Provider logServiceProvider, Provider viewModelFactoryProvider) {
        this.logServiceProvider = logServiceProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector create(Provider logServiceProvider, Provider viewModelFactoryProvider) {
        return new PaywallBroFragment_MembersInjector(logServiceProvider, viewModelFactoryProvider);
    }

    public static void injectLogService(PaywallBroFragment paywallBroFragment, LogService logService) {
        paywallBroFragment.logService = logService;
    }

    public static void injectViewModelFactory(PaywallBroFragment paywallBroFragment, ViewModelFactory viewModelFactory) {
        paywallBroFragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Untyped entry point from the MembersInjector interface; an instance that is not a
     * PaywallBroFragment fails here with ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((PaywallBroFragment) instance);
    }

    /**
     * Each call asks both providers for a value anew, so reinjecting a fragment writes whatever
     * the providers return at that moment.
     */
    public void injectMembers(PaywallBroFragment paywallBroFragment) {
        injectLogService(paywallBroFragment, (LogService) this.logServiceProvider.get());
        injectViewModelFactory(paywallBroFragment, (ViewModelFactory) this.viewModelFactoryProvider.get());
    }
}
