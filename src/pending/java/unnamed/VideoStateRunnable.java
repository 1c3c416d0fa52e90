/*
 * Runnable that reports a video state change and a mute change to the controller's callback,
 * derived from the old and new values it was created with. All of the work runs under
 * controller.lock, including the update of the started flag.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.internal.util.client.zzo;

public final class VideoStateRunnable implements Runnable {
    public final VideoController controller;
    public final boolean newMuted;
    public final int newState;
    public final boolean oldMuted;
    public final int oldState;

    public VideoStateRunnable(VideoController videoController, int i, int i2, boolean z, boolean z2) {
        this.controller = videoController;
        this.oldState = i;
        this.newState = i2;
        this.oldMuted = z;
        this.newMuted = z2;
    }

    @Override
    public final void run() {
        VideoController controller = this.controller;
        int i = this.oldState;
        int i2 = this.newState;
        boolean oldMuted = this.oldMuted;
        boolean newMuted = this.newMuted;
        synchronized (controller.lock) {
            boolean z = true;
            // The first-start case applies only when the controller is not yet started and the new
            // state is 1; afterwards started stays true.
            boolean z2 = !controller.started && i2 == 1;
            // The other cases need an actual change. For example, 0 to 1 on a fresh controller
            // fires zze and then zzf, while a repeated 1 on a started controller fires nothing.
            boolean z3 = i != i2 && i2 == 1;
            boolean z4 = i != i2 && i2 == 2;
            boolean z5 = i != i2 && i2 == 3;
            if (!controller.started && !z2) {
                z = false;
            }
            controller.started = z;
            try {
                if (z2) {
                    zzed videoLifecycleCallbacks = controller.callback;
                    if (videoLifecycleCallbacks != null) {
                        videoLifecycleCallbacks.zze();
                    }
                }
                if (z3) {
                    zzed videoLifecycleCallbacks2 = controller.callback;
                    if (videoLifecycleCallbacks2 != null) {
                        videoLifecycleCallbacks2.zzf();
                    }
                }
                if (z4) {
                    zzed videoLifecycleCallbacks3 = controller.callback;
                    if (videoLifecycleCallbacks3 != null) {
                        videoLifecycleCallbacks3.zzg();
                    }
                }
                if (z5) {
                    zzed videoLifecycleCallbacks4 = controller.callback;
                    if (videoLifecycleCallbacks4 != null) {
                        videoLifecycleCallbacks4.zzh();
                    }
                    // State 3 also calls delegate.zzz, even when the callback is null.
                    controller.delegate.zzz();
                }
                if (oldMuted != newMuted) {
                    zzed videoLifecycleCallbacks5 = controller.callback;
                    if (videoLifecycleCallbacks5 != null) {
                        videoLifecycleCallbacks5.zzi(newMuted);
                    }
                }
            } catch (RemoteException e) {
                zzo.zzl("#007 Could not call remote method.", e);
            }
        }
    }

}
