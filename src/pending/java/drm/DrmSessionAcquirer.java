/*
 * acquireSession ignores its three arguments and always returns the shared x_2.a; releaseSession
 * and closeSession do nothing, so their calls need no pairing with acquire.
 */
package drm;

import com.dravivan.sdk.video.exo.M;
import com.dravivan.sdk.video.exo.drm.u_2;
import com.dravivan.sdk.video.exo.drm.x_2;
import com.dravivan.sdk.video.exo.drm.y_2;

public abstract class DrmSessionAcquirer {

  public static x_2 acquireSession(
      y_2 drmSessionManager,
      u_2 playbackHandler,
      M drmEventDispatcher) {
    return x_2.a;
  }

  public static void releaseSession(
      y_2 drmSessionManager) {}

  public static void closeSession(
      y_2 drmSessionManager) {}
}
