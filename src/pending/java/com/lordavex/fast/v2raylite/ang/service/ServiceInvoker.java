/*
 * Wraps a VpnTunnelService and a mode as a Kotlin no-argument function, so either initializer can
 * be passed where a () -> Any lambda is expected and run later.
 */
package com.lordavex.fast.v2raylite.ang.service;

import kotlin.jvm.functions.Function0;

// Calls one of two VpnTunnelService initializers, selected by mode.
public final class ServiceInvoker implements Function0 {
  public final int mode;
  public final VpnTunnelService service;
  public ServiceInvoker(VpnTunnelService service, int mode){
    this.mode = mode;
    this.service = service;
  }

  @Override
  public final Object invoke() {
    // Only mode 0 selects createPrimary; every other value, including negatives, falls through to
    // createSecondary.
    switch (mode) {
      case 0:
        return VpnTunnelService.createPrimary(service);
      default:
        return VpnTunnelService.createSecondary(service);
    }
  }
}
