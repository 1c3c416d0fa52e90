/*
 * Provides OnActivityResultMediatorImp objects, which need no dependencies. One shared factory
 * object is held in a nested holder class, and create() hands that object back. Each get() call
 * still builds a new mediator.
 */
package com.lordavex.fast.simplevpnpro.services.activityresultmediator;

import dagger.internal.Factory;

public final class OnActivityResultMediatorImp_Factory implements Factory {

    /**
     * The holder class is loaded only when create() first touches INSTANCE. The JVM initializes a
     * class once, so exactly one factory object exists without any locking.
     */
    public static final class InstanceHolder {
        private static final OnActivityResultMediatorImp_Factory INSTANCE = new OnActivityResultMediatorImp_Factory();

        private InstanceHolder() {
        }
    }

    public static OnActivityResultMediatorImp_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OnActivityResultMediatorImp newInstance() {
        return new OnActivityResultMediatorImp();
    }

    @Override // javax.inject.Provider
    public OnActivityResultMediatorImp get() {
        // This is not a singleton: every call goes through newInstance and constructs a new
        // object.
        return newInstance();
    }
}
