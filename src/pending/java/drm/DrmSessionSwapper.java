/*
 * Swaps sessions: identical references, including both null, do nothing; otherwise the new session
 * gets b(null) before the old one gets a(null).
 */
package drm;

import com.dravivan.sdk.video.exo.drm.s_2;
import com.dravivan.sdk.video.exo.drm.u_2;

public abstract class DrmSessionSwapper {

  public static void swapSession(
      s_2 oldSession, s_2 newSession) {
    if (oldSession == newSession) {
      // Do nothing.
      return;
    }
    if (newSession != null) {
      newSession.b(null);
    }
    if (oldSession != null) {
      oldSession.a((u_2) null);
    }
  }
}
