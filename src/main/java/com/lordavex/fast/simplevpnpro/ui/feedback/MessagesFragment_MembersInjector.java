/*
 * Injects a MessagesFragment with an AppExecutors, a ViewModelFactory and a LogService, each taken
 * from a Provider stored at construction. injectMembers fetches the three values in that order and
 * passes each to a public static setter that writes the fragment's field. Because of this, other
 * code can also set a single dependency by hand.
 */
package com.lordavex.fast.simplevpnpro.ui.feedback;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<LogService> logServiceProvider;

  public MessagesFragment_MembersInjector(Provider<AppExecutors> appExecutorsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<LogService> logServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.logServiceProvider = logServiceProvider;
  }

  public static MembersInjector<MessagesFragment> create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<LogService> logServiceProvider) {
    return new MessagesFragment_MembersInjector(appExecutorsProvider, viewModelFactoryProvider, logServiceProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    injectAppExecutors(instance, appExecutorsProvider.get());
    // The fragment receives a ViewModelFactory rather than a view model, so no MessagesViewModel
    // is created during injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLogService(instance, logServiceProvider.get());
  }

  public static void injectAppExecutors(MessagesFragment instance,
      AppExecutors appExecutors) {
    // This direct assignment needs the fragment's appExecutors field to be at least
    // package-visible, which works because this class shares the fragment's package.
    instance.appExecutors = appExecutors;
  }

  public static void injectViewModelFactory(MessagesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLogService(MessagesFragment instance, LogService logService) {
    instance.logService = logService;
  }
}
