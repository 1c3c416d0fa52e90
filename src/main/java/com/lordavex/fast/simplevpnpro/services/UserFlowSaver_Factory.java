/*
 * Builds a UserFlowSaver from a single ConfigStore provider. get() reads the provider and hands
 * the value to newInstance, which calls the constructor, so each call gives a fresh UserFlowSaver.
 */
package com.lordavex.fast.simplevpnpro.services;

import app.config.ConfigStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserFlowSaver_Factory implements Factory {
    private final Provider settingRepositoryProvider;

    public UserFlowSaver_Factory(Provider settingRepositoryProvider) {
        this.settingRepositoryProvider = settingRepositoryProvider;
    }

    public static UserFlowSaver_Factory create(Provider settingRepositoryProvider) {
        return new UserFlowSaver_Factory(settingRepositoryProvider);
    }

    public static UserFlowSaver newInstance(ConfigStore settingRepository) {
        return new UserFlowSaver(settingRepository);
    }

    @Override // javax.inject.Provider
    public UserFlowSaver get() {
        // The cast to ConfigStore is needed because the provider is a raw type.
        return newInstance((ConfigStore) this.settingRepositoryProvider.get());
    }
}
