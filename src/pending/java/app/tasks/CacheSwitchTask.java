/*
 * Holds a C0 target and a Ba argument and, on run(), passes both to C0.c or C0.b depending on
 * mode.
 */
package app.tasks;

import com.inmobi.media.Ba;
import com.inmobi.media.C0;

public final class CacheSwitchTask implements Runnable {

    public final int mode;
    public final C0 target;
    public final Ba argument;

    public CacheSwitchTask(C0 target, Ba argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only mode 0 calls C0.c; every other mode value calls C0.b.
        switch (this.mode) {
            case 0:
                C0.c(this.target, this.argument);
                break;
            default:
                C0.b(this.target, this.argument);
                break;
        }
    }
}
