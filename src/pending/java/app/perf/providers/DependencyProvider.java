/*
 * Factory that yields one dependency chosen by kind. Kinds 0 to 3 read a different field of an
 * AppSecurityHelper source, cast it and check it is non-null. Any other kind asks a Provider2
 * source for a CoroutineScope and wraps it. The source's runtime type must match the kind, or the
 * cast throws.
 */
package app.perf.providers;

import scope.CoroutineScopeWrapper;

import app.database.AppSecurityHelper;

import app.util2.ConfigProvider;

import analytics.AnalyticsProvider;

import providers.ProviderHolder;

import provision.Provider2;

import coroutines.CoroutineScope;

import inject.Factory;

import checks.Preconditions2;

public final class DependencyProvider implements Factory {
    // Selects which dependency get() returns.
    public final int kind;
    /**
     * An AppSecurityHelper for kinds 0 to 3 and a Provider2 for every other kind; get() casts it
     * to match.
     */
    public final Object source;

    public DependencyProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        int i = this.kind;
        if (i == 0) {
            ConfigProvider provider = (ConfigProvider) ((AppSecurityHelper) this.source).source;
            Preconditions2.checkNotNull(provider);
            return provider;
        } else if (i == 1) {
            AnalyticsProvider provider2 = (AnalyticsProvider) ((AppSecurityHelper) this.source).owner;
            Preconditions2.checkNotNull(provider2);
            return provider2;
        } else if (i == 2) {
            ProviderHolder provider3 = (ProviderHolder) ((AppSecurityHelper) this.source).extra;
            Preconditions2.checkNotNull(provider3);
            return provider3;
        } else if (i == 3) {
            ProviderHolder provider4 = (ProviderHolder) ((AppSecurityHelper) this.source).holder;
            Preconditions2.checkNotNull(provider4);
            return provider4;
        } else {
            // Any kind outside 0 to 3, such as 4 or -1, lands here, and each call builds a new
            // wrapper.
            CoroutineScope coroutineScope = (CoroutineScope) ((Provider2) this.source).get();
            return new CoroutineScopeWrapper(coroutineScope);
        }
    }
}
