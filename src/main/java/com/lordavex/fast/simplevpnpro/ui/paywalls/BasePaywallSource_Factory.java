/*
 * Builds BasePaywallSource objects for Dagger from four providers held since construction: a
 * dispatcher, a coroutine scope, the remote config repository and the user flow saver. Each get()
 * call pulls one value from every provider and passes the four values, in constructor order,
 * through newInstance. create is a static shortcut for the constructor, and newInstance lets code
 * build the source from values it already has, with no providers involved.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls;

import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.remote_config.api.RemoteConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

/**
 * Factory of {@link BasePaywallSource}.
 */
public final class BasePaywallSource_Factory implements Factory<BasePaywallSource> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<UserFlowSaver> userFlowSaverProvider;

  public BasePaywallSource_Factory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<UserFlowSaver> userFlowSaverProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
  }

  @Override
  public BasePaywallSource get() {
    // Every call resolves all four providers again and constructs a new BasePaywallSource, so any
    // sharing of the dispatcher, scope, repository or saver comes from the providers' own scoping,
    // not from this factory.
    return newInstance(defaultDispatcherProvider.get(), coroutineScopeProvider.get(), remoteConfigRepositoryProvider.get(), userFlowSaverProvider.get());
  }

  public static BasePaywallSource_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<UserFlowSaver> userFlowSaverProvider) {
    return new BasePaywallSource_Factory(defaultDispatcherProvider, coroutineScopeProvider, remoteConfigRepositoryProvider, userFlowSaverProvider);
  }

  public static BasePaywallSource newInstance(CoroutineDispatcher defaultDispatcher,
      CoroutineScope coroutineScope, RemoteConfigRepository remoteConfigRepository,
      UserFlowSaver userFlowSaver) {
    return new BasePaywallSource(defaultDispatcher, coroutineScope, remoteConfigRepository, userFlowSaver);
  }
}
