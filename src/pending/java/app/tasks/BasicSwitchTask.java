/*
 * Wraps a Ba instance so one of two static Ba methods can be run later as a Runnable.
 */
package app.tasks;

import com.inmobi.media.Ba;

public final class BasicSwitchTask implements Runnable {

    public final int mode;
    public final Ba target;

    public BasicSwitchTask(int mode, Ba target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 runs Ba.b; any other value runs Ba.a.
        switch (this.mode) {
            case 0:
                Ba.b(this.target);
                break;
            default:
                Ba.a(this.target);
                break;
        }
    }
}
