/*
 * Wraps a target object and an id as a Kotlin no-argument function. invoke() calls one of five
 * static marker methods and returns its result.
 */
package com.lordavex.fast.simplevpnpro.services.metrics;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the metrics collectors' lambda bodies, picked by id.
 */
public final class MetricsDispatcher implements Function0 {
  public final int id;

  public final Object target;

  public MetricsDispatcher(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    // Ids 0 to 3 expect a VpnMetricsCollector target, and any other id treats the target as an
    // AppMetricsCollector. A mismatched pair throws ClassCastException.
    switch (this.id) {
      case 0:
        return VpnMetricsCollector$onConnection$2$1.markStableConnectionLogged((VpnMetricsCollector) this.target);
      case 1:
        return VpnMetricsCollector$onDisconnectClicked$1.markDisconnectClickLogged((VpnMetricsCollector) this.target);
      case 2:
        return VpnMetricsCollector$onVpnConnectedSuccessfully$1.markFirstConnectLogged((VpnMetricsCollector) this.target);
      case 3:
        return VpnMetricsCollector$onVpnToggleClicked$1.markFirstClickLogged((VpnMetricsCollector) this.target);
      default:
        return AppMetricsCollector$onLoadingScreenInit$1.markAppStartLogged((AppMetricsCollector) this.target);
    }
  }
}
