/*
 * Populates six fields of a DebugFragment, each from its own Provider: a view model, a log saver,
 * three coroutine dispatchers and a Webservice. injectMembers calls the providers one after
 * another and routes each result through a static setter that assigns the field. Three of the
 * providers share the type CoroutineDispatcher. Only their position in the constructor and the
 * qualifier annotation on each setter tell the default, IO and network dispatchers apart.
 */
package com.lordavex.fast.simplevpnpro.ui.debug;

import com.lordavex.dagger_qualifiers.DefaultDispatcher;
import com.lordavex.dagger_qualifiers.IoDispatcher;
import com.lordavex.dagger_qualifiers.NetworkDispatcher;
import com.lordavex.fast.simplevpnpro.services.Webservice;
import com.lordavex.fast.simplevpnpro.utils.LogSaver;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.MembersInjector;

public final class DebugFragment_MembersInjector implements MembersInjector<DebugFragment> {
  private final Provider<DebugViewModel> viewModelProvider;

  private final Provider<LogSaver> logSaverProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> networkDispatcherProvider;

  private final Provider<Webservice> webserviceProvider;

  /**
   * The three CoroutineDispatcher providers have the same type, so the compiler will not catch
   * them being passed in the wrong order. A swap would silently give the fragment the wrong
   * dispatcher in each of those fields.
   */
  public DebugFragment_MembersInjector(Provider<DebugViewModel> viewModelProvider,
      Provider<LogSaver> logSaverProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider,
      Provider<Webservice> webserviceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.logSaverProvider = logSaverProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.webserviceProvider = webserviceProvider;
  }

  public static MembersInjector<DebugFragment> create(Provider<DebugViewModel> viewModelProvider,
      Provider<LogSaver> logSaverProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider,
      Provider<Webservice> webserviceProvider) {
    return new DebugFragment_MembersInjector(viewModelProvider, logSaverProvider, defaultDispatcherProvider, ioDispatcherProvider, networkDispatcherProvider, webserviceProvider);
  }

  @Override
  public void injectMembers(DebugFragment instance) {
    // The assignment order is fixed, from viewModel first to webservice last. If a provider
    // throws, every field after it stays unassigned.
    injectViewModel(instance, viewModelProvider.get());
    injectLogSaver(instance, logSaverProvider.get());
    injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectNetworkDispatcher(instance, networkDispatcherProvider.get());
    injectWebservice(instance, webserviceProvider.get());
  }

  public static void injectViewModel(DebugFragment instance, DebugViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectLogSaver(DebugFragment instance, LogSaver logSaver) {
    instance.logSaver = logSaver;
  }

  /**
   * This qualifier marks which dispatcher binding fills defaultDispatcher. The IO and network
   * setters below carry their own qualifiers in the same way.
   */
  @DefaultDispatcher
  public static void injectDefaultDispatcher(DebugFragment instance,
      CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }

  @IoDispatcher
  public static void injectIoDispatcher(DebugFragment instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  @NetworkDispatcher
  public static void injectNetworkDispatcher(DebugFragment instance,
      CoroutineDispatcher networkDispatcher) {
    instance.networkDispatcher = networkDispatcher;
  }

  public static void injectWebservice(DebugFragment instance, Webservice webservice) {
    instance.webservice = webservice;
  }
}
