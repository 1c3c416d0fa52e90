/*
 * Builds ProtocolManager objects. Each get() takes a log service and a map from ServiceType to
 * VPNProtocol providers and passes both through newInstance to the ProtocolManager constructor.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType;
import com.lordavex.logger.api.LogService;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProtocolManager_Factory implements Factory<ProtocolManager> {
  private final Provider<LogService> logServiceProvider;

  // The map holds providers rather than protocols, so building a manager creates no VPNProtocol. A
  // protocol is made only when code in ProtocolManager calls get() on a map entry.
  private final Provider<Map<ServiceType, Provider<VPNProtocol>>> protocolProvidersProvider;

  public ProtocolManager_Factory(Provider<LogService> logServiceProvider,
      Provider<Map<ServiceType, Provider<VPNProtocol>>> protocolProvidersProvider) {
    this.logServiceProvider = logServiceProvider;
    this.protocolProvidersProvider = protocolProvidersProvider;
  }

  @Override
  public ProtocolManager get() {
    return newInstance(logServiceProvider.get(), protocolProvidersProvider.get());
  }

  public static ProtocolManager_Factory create(Provider<LogService> logServiceProvider,
      Provider<Map<ServiceType, Provider<VPNProtocol>>> protocolProvidersProvider) {
    return new ProtocolManager_Factory(logServiceProvider, protocolProvidersProvider);
  }

  // Callable directly with a ready map. The map reference, empty or not, is passed on unchanged.
  public static ProtocolManager newInstance(LogService logService,
      Map<ServiceType, Provider<VPNProtocol>> protocolProviders) {
    return new ProtocolManager(logService, protocolProviders);
  }
}
