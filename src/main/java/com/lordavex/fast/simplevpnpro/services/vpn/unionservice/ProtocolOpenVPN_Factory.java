/*
 * Builds ProtocolOpenVPN objects for Dagger from seven providers kept in final fields. create
 * stores the providers, get() reads one value from each, and newInstance passes the values
 * straight to the ProtocolOpenVPN constructor, so every get() returns a new ProtocolOpenVPN. The
 * scope, job and dispatcher types are shared with the other protocol factories in this package.
 * Whether the protocols receive the same instances depends on the bindings behind the providers.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.lordavex.common.app_sp_int.GlobalConstMediator;
import com.lordavex.device_info.api.DeviceConnectionStateObserver;
import com.lordavex.logger.api.LogService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProtocolOpenVPN_Factory implements Factory<ProtocolOpenVPN> {
  // The Context is handed on as given, so the binding behind this provider decides which Context
  // arrives.
  private final Provider<Context> appContextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider;

  // This CompletableJob provider is separate from the scope provider. The factory does not join
  // the two and passes each on as its own argument.
  private final Provider<CompletableJob> completedJobProvider;

  private final Provider<GlobalConstMediator> globalConstMediatorProvider;

  public ProtocolOpenVPN_Factory(Provider<Context> appContextProvider,
      Provider<CoroutineScope> scopeProvider, Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<CompletableJob> completedJobProvider,
      Provider<GlobalConstMediator> globalConstMediatorProvider) {
    this.appContextProvider = appContextProvider;
    this.scopeProvider = scopeProvider;
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.deviceConnectionStateProvider = deviceConnectionStateProvider;
    this.completedJobProvider = completedJobProvider;
    this.globalConstMediatorProvider = globalConstMediatorProvider;
  }

  @Override
  public ProtocolOpenVPN get() {
    // Each call does one get() on every provider, left to right. A provider that throws stops the
    // build, and the later providers are not asked.
    return newInstance(appContextProvider.get(), scopeProvider.get(), logServiceProvider.get(), defaultDispatcherProvider.get(), deviceConnectionStateProvider.get(), completedJobProvider.get(), globalConstMediatorProvider.get());
  }

  public static ProtocolOpenVPN_Factory create(Provider<Context> appContextProvider,
      Provider<CoroutineScope> scopeProvider, Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<CompletableJob> completedJobProvider,
      Provider<GlobalConstMediator> globalConstMediatorProvider) {
    return new ProtocolOpenVPN_Factory(appContextProvider, scopeProvider, logServiceProvider, defaultDispatcherProvider, deviceConnectionStateProvider, completedJobProvider, globalConstMediatorProvider);
  }

  public static ProtocolOpenVPN newInstance(Context appContext, CoroutineScope scope,
      LogService logService, CoroutineDispatcher defaultDispatcher,
      DeviceConnectionStateObserver deviceConnectionStateObserver, CompletableJob completedJob,
      GlobalConstMediator globalConstMediator) {
    return new ProtocolOpenVPN(appContext, scope, logService, defaultDispatcher, deviceConnectionStateObserver, completedJob, globalConstMediator);
  }
}
