/*
 * Supplies ViewModelFactory instances to Dagger. get reads the map from ViewModel class to
 * provider out of the stored provider and passes it to the ViewModelFactory constructor, building
 * a new factory on each call.
 */
package com.lordavex.fast.simplevpnpro.core;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ViewModelFactory_Factory implements Factory {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public ViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    public static ViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        return new ViewModelFactory_Factory(creatorsProvider);
    }

    public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return new ViewModelFactory(map);
    }

    public ViewModelFactory get() {
        // The raw Map cast only drops the generic type so the value fits newInstance's parameter;
        // the map itself is passed through unchanged.
        return newInstance((Map) this.creatorsProvider.get());
    }
}
