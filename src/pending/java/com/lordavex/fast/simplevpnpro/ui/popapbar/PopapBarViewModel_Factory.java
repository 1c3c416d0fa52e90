package com.lordavex.fast.simplevpnpro.ui.popapbar;

import com.lordavex.fast.simplevpnpro.services.InternetConnectionService;
import com.lordavex.logger.api.LogService;

import qk.y_2;

import uf.c;

/**
 * Builds PopapBarViewModel from a log service, the connection service and two dispatchers. Nothing
 * is fetched until get().
 */
public final class PopapBarViewModel_Factory implements c {
  private final hh.a_2 logServiceProvider;

  private final hh.a_2 internetConnectionServiceProvider;

  private final hh.a_2 ioDispatcherProvider;

  private final hh.a_2 mainDispatcherProvider;

  public PopapBarViewModel_Factory(hh.a_2 logServiceProvider,
      hh.a_2 internetConnectionServiceProvider,
      hh.a_2 ioDispatcherProvider,
      hh.a_2 mainDispatcherProvider) {
    this.logServiceProvider = logServiceProvider;
    this.internetConnectionServiceProvider = internetConnectionServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public PopapBarViewModel get() {
    // The order must match newInstance: the io dispatcher third and the main dispatcher fourth.
    // Both are y_2, so swapping them compiles but runs work on the wrong dispatcher.
    return newInstance((LogService) logServiceProvider.get(), (InternetConnectionService) internetConnectionServiceProvider.get(), (y_2) ioDispatcherProvider.get(), (y_2) mainDispatcherProvider.get());
  }

  public static PopapBarViewModel_Factory create(hh.a_2 logServiceProvider,
      hh.a_2 internetConnectionServiceProvider,
      hh.a_2 ioDispatcherProvider,
      hh.a_2 mainDispatcherProvider) {
    return new PopapBarViewModel_Factory(logServiceProvider, internetConnectionServiceProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static PopapBarViewModel newInstance(LogService logService,
      InternetConnectionService internetConnectionService, y_2 ioDispatcher,
      y_2 mainDispatcher) {
    return new PopapBarViewModel(logService, internetConnectionService, ioDispatcher, mainDispatcher);
  }
}
