/*
 * Wraps a d8_2 instance and, on run(), passes it to one of three static d8_2 methods chosen by
 * mode.
 */
package app.tasks;

import com.inmobi.media.d8_2;

public final class SingleArgSwitchTask implements Runnable {

    public final int mode;
    public final d8_2 target;

    public SingleArgSwitchTask(d8_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 calls B, mode 1 calls C, and any other value calls z.
        switch (this.mode) {
            case 0:
                d8_2.B(this.target);
                break;
            case 1:
                d8_2.C(this.target);
                break;
            default:
                d8_2.z(this.target);
                break;
        }
    }
}
