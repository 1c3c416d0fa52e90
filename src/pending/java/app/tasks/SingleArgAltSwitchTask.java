/*
 * Wraps a y5_2 instance and, on run(), passes it to one of three static y5_2 methods chosen by
 * mode.
 */
package app.tasks;

import com.inmobi.media.y5_2;

public final class SingleArgAltSwitchTask implements Runnable {

    public final int mode;
    public final y5_2 target;

    public SingleArgAltSwitchTask(y5_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 calls z, mode 1 calls A, and any other value calls x.
        switch (this.mode) {
            case 0:
                y5_2.z(this.target);
                break;
            case 1:
                y5_2.A(this.target);
                break;
            default:
                y5_2.x(this.target);
                break;
        }
    }
}
