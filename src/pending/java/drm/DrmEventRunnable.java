/*
 * Captures the listener, event and eventType at construction; run then calls the listener method
 * chosen by eventType, and can be run any number of times.
 */
package drm;

import com.dravivan.sdk.video.exo.drm.u_2;
import com.dravivan.sdk.video.exo.drm.v_2;

/**
 * Dispatches a single DRM specific event to a specified {@link u_2}.
 */
public final class DrmEventRunnable implements Runnable {

  public final u_2 listener;
  public final v_2 event;

  public final int eventType;

  public DrmEventRunnable(u_2 listener, v_2 event,
                          int eventType) {
    this.eventType = eventType;
    this.listener = listener;
    this.event = event;
  }

  @Override
  public final void run() {
    // 0 selects a, 1 selects b, and any other value, negative included, selects c.
    switch (eventType) {
      case 0:
        listener.a(event);
        return;
      case 1:
        listener.b(event);
        return;
      default:
        listener.c(event);
        return;
    }
  }
}
