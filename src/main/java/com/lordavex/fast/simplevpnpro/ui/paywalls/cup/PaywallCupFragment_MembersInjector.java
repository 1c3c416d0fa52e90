/*
 * Injects the logService and viewModelFactory fields of a PaywallCupFragment that already exists,
 * using two providers captured by create or the constructor. injectMembers reads each provider and
 * hands the value to a static setter; the setters also serve callers that have the values already.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.cup;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallCupFragment_MembersInjector implements MembersInjector {
    private final Provider logServiceProvider;
    private final Provider viewModelFactoryProvider;

    public PaywallCupFragment_MembersInjector(Provider logServiceProvider, Provider viewModelFactoryProvider) {
        this.logServiceProvider = logServiceProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector create(Provider logServiceProvider, Provider viewModelFactoryProvider) {
        return new PaywallCupFragment_MembersInjector(logServiceProvider, viewModelFactoryProvider);
    }

    public static void injectLogService(PaywallCupFragment paywallCupFragment, LogService logService) {
        paywallCupFragment.logService = logService;
    }

    public static void injectViewModelFactory(PaywallCupFragment paywallCupFragment, ViewModelFactory viewModelFactory) {
        paywallCupFragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Bridge for the raw MembersInjector interface; passing any object other than a
     * PaywallCupFragment throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((PaywallCupFragment) instance);
    }

    /**
     * The log service is set before the view-model factory, and both providers are queried again
     * on every call.
     */
    public void injectMembers(PaywallCupFragment paywallCupFragment) {
        injectLogService(paywallCupFragment, (LogService) this.logServiceProvider.get());
        injectViewModelFactory(paywallCupFragment, (ViewModelFactory) this.viewModelFactoryProvider.get());
    }
}
