/*
 * Wraps a D5 instance and, on run(), passes it to one of three static D5 methods chosen by mode.
 */
package app.tasks;

import com.inmobi.media.D5;

public final class LoaderSwitchTask implements Runnable {

    public final int mode;
    public final D5 target;

    public LoaderSwitchTask(D5 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 calls b, mode 1 calls c, and any other value calls a.
        switch (this.mode) {
            case 0:
                D5.b(this.target);
                break;
            case 1:
                D5.c(this.target);
                break;
            default:
                D5.a(this.target);
                break;
        }
    }
}
