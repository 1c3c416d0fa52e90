/*
 * Sets the fragment's factory field to a ViewModelFactory. create builds the injector; each
 * injectMembers call gets one value from the provider, casts it, and hands it to the static
 * injectFactory, which assigns the field.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.v4;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;

import dagger.MembersInjector;

public final class Onboarding4Fragment_MembersInjector implements MembersInjector<Onboarding4Fragment> {
    /**
     * Untyped provider whose value is cast to ViewModelFactory at injection time, so a wrong type
     * fails only then.
     */
    private final javax.inject.Provider factoryProvider;

    public Onboarding4Fragment_MembersInjector(javax.inject.Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<Onboarding4Fragment> create(javax.inject.Provider factoryProvider) {
        return new Onboarding4Fragment_MembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(Onboarding4Fragment onboarding4Fragment) {
        injectFactory(onboarding4Fragment, (ViewModelFactory) this.factoryProvider.get());
    }

    public static void injectFactory(Onboarding4Fragment onboarding4Fragment, ViewModelFactory viewModelFactory) {
        // Direct assignment with no null check, so whatever value is passed is stored.
        onboarding4Fragment.factory = viewModelFactory;
    }
}
