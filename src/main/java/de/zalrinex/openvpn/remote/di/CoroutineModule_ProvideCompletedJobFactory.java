/*
 * Supplies a CompletableJob to Dagger by asking the CoroutineModule stored at construction; both
 * get() and the static provideCompletedJob go through the module's provideCompletedJob call.
 */
package de.zalrinex.openvpn.remote.di;

import kotlinx.coroutines.CompletableJob;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideCompletedJobFactory implements Factory {

    private final CoroutineModule module;

    public CoroutineModule_ProvideCompletedJobFactory(final CoroutineModule module) {
        this.module = module;
    }

    @Override
    public final CompletableJob get() {
        return provideCompletedJob(module);
    }

    public static CoroutineModule_ProvideCompletedJobFactory create(final CoroutineModule module) {
        return new CoroutineModule_ProvideCompletedJobFactory(module);
    }

    public static CompletableJob provideCompletedJob(final CoroutineModule instance) {
        CompletableJob job = instance.provideCompletedJob();
        // A null job from the module ends injection here with a NullPointerException, so consumers
        // never receive null.
        Preconditions.checkNotNull(job);
        return job;
    }
}
