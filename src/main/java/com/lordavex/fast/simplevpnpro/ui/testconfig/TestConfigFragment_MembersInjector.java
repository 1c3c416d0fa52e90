/*
 * Injects the single viewModelFactory field of a TestConfigFragment, taking the value from one
 * provider on each injectMembers call.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;

public final class TestConfigFragment_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider viewModelFactoryProvider;

    public TestConfigFragment_MembersInjector(javax.inject.Provider viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Raw-typed overload from MembersInjector. It casts to TestConfigFragment, so any other object
     * throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((TestConfigFragment) instance);
    }

    /**
     * Calls the provider again on every injection, so two injections may leave different factory
     * objects in the field.
     */
    public void injectMembers(TestConfigFragment instance) {
        injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
    }

    public static dagger.MembersInjector create(javax.inject.Provider viewModelFactoryProvider) {
        return new TestConfigFragment_MembersInjector(viewModelFactoryProvider);
    }

    public static void injectViewModelFactory(TestConfigFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
