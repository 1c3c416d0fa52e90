/*
 * Supplies DeviceConnectionStateFlow objects: get() reads the stored Context provider and passes
 * its value to newInstance, so each call builds a new flow.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import javax.inject.Provider;

import android.content.Context;

public final class DeviceConnectionStateFlow_Factory implements Provider {
    private final Provider contextProvider;

    public DeviceConnectionStateFlow_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceConnectionStateFlow get() {
        // A null from the provider passes the cast and reaches the DeviceConnectionStateFlow
        // constructor unchanged.
        return newInstance((Context) contextProvider.get());
    }

    public static DeviceConnectionStateFlow_Factory create(Provider contextProvider) {
        return new DeviceConnectionStateFlow_Factory(contextProvider);
    }

    public static DeviceConnectionStateFlow newInstance(Context context) {
        return new DeviceConnectionStateFlow(context);
    }
}
