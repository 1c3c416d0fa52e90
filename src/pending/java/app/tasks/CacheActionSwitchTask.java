/*
 * Wraps a C0 instance and, on run(), passes it to one of three static methods chosen by mode.
 */
package app.tasks;

import com.inmobi.media.C0;
import com.inmobi.media.v0_2;

public final class CacheActionSwitchTask implements Runnable {

    public final int mode;
    public final C0 target;

    public CacheActionSwitchTask(C0 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 goes to C0.d, mode 1 to v0_2.b, and any other value to v0_2.a.
        switch (this.mode) {
            case 0:
                C0.d(this.target);
                break;
            case 1:
                v0_2.b(this.target);
                break;
            default:
                v0_2.a(this.target);
                break;
        }
    }
}
