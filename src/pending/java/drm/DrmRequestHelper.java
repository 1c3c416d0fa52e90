/*
 * handleInitData returns at once without reading any argument, so nulls are accepted.
 */
package drm;

import com.dravivan.sdk.video.exo.analytics.l;
import com.dravivan.sdk.video.exo.drm.H;

public abstract class DrmRequestHelper {

  public static void handleInitData(
      H initData, byte[] licenseServerUrl, l analyticsListener) {
    // Do nothing.
  }
}
