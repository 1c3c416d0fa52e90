/*
 * Builds VPNCommonManager objects for Dagger from seven providers held in final fields. Each get()
 * reads one value from every provider, context first and coroutine scope last, and newInstance
 * passes the values to the VPNCommonManager constructor, so every call gives a new manager. Unlike
 * the protocol factories in this package, it depends on a VPNStatsMediator, an
 * OnActivityResultObserver and a LocationRestrictionsManager.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultObserver;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.logger.api.LogService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNCommonManager_Factory implements Factory<VPNCommonManager> {
  // Typed as a plain Context, and nothing here checks which kind of Context the binding supplies.
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logServiceProvider;

  // Fetched through a provider like the rest, so a manager shares the stats mediator with other
  // objects only if the binding returns one instance.
  private final Provider<VPNStatsMediator> vpnStatsMediatorProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<OnActivityResultObserver> onActivityResultObserverProvider;

  private final Provider<LocationRestrictionsManager> locationRestrictionsManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  // The parameter order fixes the order used by get() and newInstance. Providers are stored
  // without null checks, so a null one fails only at the first get().
  public VPNCommonManager_Factory(Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider,
      Provider<VPNStatsMediator> vpnStatsMediatorProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<OnActivityResultObserver> onActivityResultObserverProvider,
      Provider<LocationRestrictionsManager> locationRestrictionsManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.vpnStatsMediatorProvider = vpnStatsMediatorProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.onActivityResultObserverProvider = onActivityResultObserverProvider;
    this.locationRestrictionsManagerProvider = locationRestrictionsManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public VPNCommonManager get() {
    // Java evaluates these calls left to right. A provider that throws stops the build, and the
    // later providers are not asked.
    return newInstance(contextProvider.get(), logServiceProvider.get(), vpnStatsMediatorProvider.get(), defaultDispatcherProvider.get(), onActivityResultObserverProvider.get(), locationRestrictionsManagerProvider.get(), coroutineScopeProvider.get());
  }

  public static VPNCommonManager_Factory create(Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider,
      Provider<VPNStatsMediator> vpnStatsMediatorProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<OnActivityResultObserver> onActivityResultObserverProvider,
      Provider<LocationRestrictionsManager> locationRestrictionsManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new VPNCommonManager_Factory(contextProvider, logServiceProvider, vpnStatsMediatorProvider, defaultDispatcherProvider, onActivityResultObserverProvider, locationRestrictionsManagerProvider, coroutineScopeProvider);
  }

  public static VPNCommonManager newInstance(Context context, LogService logService,
      VPNStatsMediator vpnStatsMediator, CoroutineDispatcher defaultDispatcher,
      OnActivityResultObserver onActivityResultObserver,
      LocationRestrictionsManager locationRestrictionsManager, CoroutineScope coroutineScope) {
    // The arguments reach the VPNCommonManager constructor unchanged and in the same order.
    return new VPNCommonManager(context, logService, vpnStatsMediator, defaultDispatcher, onActivityResultObserver, locationRestrictionsManager, coroutineScope);
  }
}
