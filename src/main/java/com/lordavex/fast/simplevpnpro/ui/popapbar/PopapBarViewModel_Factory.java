/*
 * Builds PopapBarViewModel instances for Dagger from four providers: log service, internet
 * connection service, and an io and a main coroutine dispatcher. The constructor and create only
 * store the providers. Each get() fetches one value from every provider, casts it and passes them
 * to newInstance, the only place here that calls the view model constructor. A new view model
 * results from every get().
 */
package com.lordavex.fast.simplevpnpro.ui.popapbar;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import com.lordavex.fast.simplevpnpro.services.InternetConnectionService;
import com.lordavex.logger.api.LogService;

public final class PopapBarViewModel_Factory implements Factory {
  private final Provider logServiceProvider;

  private final Provider internetConnectionServiceProvider;

  /**
   * Its value reaches the view model as ioDispatcher, and it differs from mainDispatcherProvider
   * only by position.
   */
  private final Provider ioDispatcherProvider;

  private final Provider mainDispatcherProvider;

  public PopapBarViewModel_Factory(Provider logServiceProvider,
      Provider internetConnectionServiceProvider,
      Provider ioDispatcherProvider,
      Provider mainDispatcherProvider) {
    this.logServiceProvider = logServiceProvider;
    this.internetConnectionServiceProvider = internetConnectionServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public PopapBarViewModel get() {
    // The order must match newInstance: the io dispatcher third and the main dispatcher fourth.
    // Both are CoroutineDispatcher, so swapping them compiles but runs work on the wrong dispatcher.
    return newInstance((LogService) logServiceProvider.get(), (InternetConnectionService) internetConnectionServiceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get());
  }

  /**
   * This takes the same four-argument order as the constructor.
   */
  public static PopapBarViewModel_Factory create(Provider logServiceProvider,
      Provider internetConnectionServiceProvider,
      Provider ioDispatcherProvider,
      Provider mainDispatcherProvider) {
    return new PopapBarViewModel_Factory(logServiceProvider, internetConnectionServiceProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Takes ready values with no provider lookups, in the same order get() uses.
   */
  public static PopapBarViewModel newInstance(LogService logService,
      InternetConnectionService internetConnectionService, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher) {
    return new PopapBarViewModel(logService, internetConnectionService, ioDispatcher, mainDispatcher);
  }
}
