/*
 * Wraps one of three static calls in a Runnable: the fields captured at construction are cast back
 * to their real types and passed on when run() executes, with kind choosing the target.
 */
package unnamed;

import android.os.Looper;

import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;
import com.ysocorp.ysonetwork.YNManager;
import com.ysocorp.ysonetwork.YsoNetwork;

public final class DispatchTask implements Runnable {
  public final byte kind;
  public final Object action;
  public final Object manager;
  public final Object request;
  public final long timestamp;

  /**
   * Shortcut for kind 1, storing the typed request, action and timestamp that YNManager.d
   * receives.
   */
  public DispatchTask(YNManager manager, YNManager.YNRequest request, YsoNetwork.ActionLoad ysoAction, long timestamp) {
    this.kind = 1;
    this.manager = manager;
    this.request = request;
    this.action = ysoAction;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    byte kind = this.kind;
    Object action = this.action;
    Object request = this.request;
    long time = this.timestamp;
    Object manager = this.manager;
    // Each kind expects particular field types, and a mismatch fails with ClassCastException only
    // when run() executes. Kind 0 passes manager as the metric type and action as a String; any
    // kind other than 0 or 1 takes the default branch.
    switch (kind) {
      case 0:
        AnalyticsClient.b((Sdk.SDKMetric.SDKMetricType) manager, time, (com.vungle.ads.internal.util.t) request, (String) action);
        return;
      case 1:
        YNManager.d((YNManager) manager, (YNManager.YNRequest) request, (YsoNetwork.ActionLoad) action, time);
        return;
      default:
        com.mbridge.msdk.config.manager.a.g((com.mbridge.msdk.config.manager.a) manager, time, (Looper) request, (com.mbridge.msdk.config.manager.callback.a) action);
        return;
    }
  }

  public DispatchTask(byte kind, long timestamp, Object manager, Object request, Object action) {
    this.kind = kind;
    this.manager = manager;
    this.timestamp = timestamp;
    this.request = request;
    this.action = action;
  }
}
