/*
 * Supplies new VPNStates objects, which need no inputs; create returns one shared factory instead
 * of allocating a new one each time.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import javax.inject.Provider;

public final class VPNStates_Factory implements Provider {
    @Override
    public VPNStates get() {
        return newInstance();
    }

    public static VPNStates_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static VPNStates newInstance() {
        return new VPNStates();
    }

    /**
     * The JVM builds INSTANCE when this holder class is first initialized, which here happens on
     * the first getInstance call.
     */
    public static final class InstanceHolder {
        private static final VPNStates_Factory INSTANCE = new VPNStates_Factory();

        private InstanceHolder() {}

        public static VPNStates_Factory getInstance() {
            return INSTANCE;
        }
    }
}
