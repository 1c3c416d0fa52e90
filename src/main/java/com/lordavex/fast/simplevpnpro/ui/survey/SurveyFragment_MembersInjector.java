/*
 * Fills the logService and factory fields of a SurveyFragment from two providers. Each
 * injectMembers call takes one value from each provider and writes them through the static
 * setters, log service first, then the view model factory.
 */
package com.lordavex.fast.simplevpnpro.ui.survey;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

public final class SurveyFragment_MembersInjector implements MembersInjector {
    private final javax.inject.Provider logServiceProvider;
    private final javax.inject.Provider factoryProvider;

    public SurveyFragment_MembersInjector(javax.inject.Provider logServiceProvider, javax.inject.Provider factoryProvider) {
        this.logServiceProvider = logServiceProvider;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Untyped entry point required by MembersInjector. Passing anything other than a
     * SurveyFragment throws ClassCastException before any field is set.
     */
    public void injectMembers(Object instance) {
        injectMembers((SurveyFragment) instance);
    }

    public void injectMembers(SurveyFragment instance) {
        injectLogService(instance, (LogService) logServiceProvider.get());
        injectFactory(instance, (ViewModelFactory) factoryProvider.get());
    }

    public static MembersInjector create(javax.inject.Provider logServiceProvider, javax.inject.Provider factoryProvider) {
        return new SurveyFragment_MembersInjector(logServiceProvider, factoryProvider);
    }

    /**
     * Static so a caller that already holds a LogService can set the field directly, without going
     * through a provider.
     */
    public static void injectLogService(SurveyFragment instance, LogService logService) {
        instance.logService = logService;
    }

    public static void injectFactory(SurveyFragment instance, ViewModelFactory factory) {
        instance.factory = factory;
    }
}
