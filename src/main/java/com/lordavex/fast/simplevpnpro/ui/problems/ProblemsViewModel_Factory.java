/*
 * Creates ProblemsViewModel instances from a ServerTimeRepository and two CoroutineDispatcher
 * values. The three providers are kept from construction, and get asks each for a value and passes
 * them through newInstance to the constructor. create is the static way to build the factory from
 * the same providers.
 */
package com.lordavex.fast.simplevpnpro.ui.problems;

import com.lordavex.fast.simplevpnpro.repositories.ServerTimeRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class ProblemsViewModel_Factory implements Factory<ProblemsViewModel> {
  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  /**
   * Both dispatcher providers have the same type, so only their position tells them apart, and
   * swapping them in a call would still compile.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ProblemsViewModel_Factory(Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ProblemsViewModel get() {
    // The order is repository, I/O dispatcher, then main dispatcher, matching both newInstance and
    // the constructor.
    return newInstance(serverTimeRepositoryProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static ProblemsViewModel_Factory create(
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ProblemsViewModel_Factory(serverTimeRepositoryProvider,ioDispatcherProvider,mainDispatcherProvider);
  }

  public static ProblemsViewModel newInstance(ServerTimeRepository serverTimeRepository, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher) {
    return new ProblemsViewModel(serverTimeRepository,ioDispatcher, mainDispatcher);
  }
}
