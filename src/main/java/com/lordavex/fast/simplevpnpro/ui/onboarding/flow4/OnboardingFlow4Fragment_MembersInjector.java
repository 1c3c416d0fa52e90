/*
 * Sets the fragment's factory field to a ViewModelFactory taken from a provider. A caller builds
 * the injector with create, then each injectMembers call asks the provider for one instance and
 * hands it to the static injectFactory, which writes the field directly.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;

import dagger.MembersInjector;

public final class OnboardingFlow4Fragment_MembersInjector implements MembersInjector<OnboardingFlow4Fragment> {
    /**
     * Untyped provider, so its result is cast to ViewModelFactory on every injection, and a
     * provider of another type fails there with ClassCastException.
     */
    private final javax.inject.Provider factoryProvider;

    public OnboardingFlow4Fragment_MembersInjector(javax.inject.Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<OnboardingFlow4Fragment> create(javax.inject.Provider factoryProvider) {
        return new OnboardingFlow4Fragment_MembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(OnboardingFlow4Fragment onboardingFlow4Fragment) {
        injectFactory(onboardingFlow4Fragment, (ViewModelFactory) this.factoryProvider.get());
    }

    public static void injectFactory(OnboardingFlow4Fragment onboardingFlow4Fragment, ViewModelFactory viewModelFactory) {
        // Plain field write with no null check, so a null factory is stored as given.
        onboardingFlow4Fragment.factory = viewModelFactory;
    }
}
