/*
 * Wraps an ia_2 instance and, on run(), passes it to ia_2.b for mode 0 or to ia_2.a for any other
 * mode.
 */
package app.tasks;

import com.inmobi.media.ia_2;

public final class ServiceSwitchTask implements Runnable {

    public final int mode;
    public final ia_2 target;

    public ServiceSwitchTask(ia_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only mode 0 reaches b; every other value, negatives included, reaches a.
        switch (this.mode) {
            case 0:
                ia_2.b(this.target);
                break;
            default:
                ia_2.a(this.target);
                break;
        }
    }
}
