/*
 * Holds a C0 target and a WeakReference and, on run(), passes both to A0.b for mode 0 or A0.a
 * otherwise.
 */
package app.tasks;

import com.inmobi.media.A0;
import com.inmobi.media.C0;

import java.lang.ref.WeakReference;

public final class WeakRefSwitchTask implements Runnable {

    public final int mode;
    public final C0 target;
    /**
     * Because the reference is weak, its object may already be cleared by the time run() executes.
     * It is passed on without being checked here.
     */
    public final WeakReference reference;

    public WeakRefSwitchTask(C0 target, WeakReference reference, int mode) {
        this.mode = mode;
        this.target = target;
        this.reference = reference;
    }

    @Override
    public final void run() {
        // Only mode 0 reaches A0.b; every other value reaches A0.a.
        switch (this.mode) {
            case 0:
                A0.b(this.target, this.reference);
                break;
            default:
                A0.a(this.target, this.reference);
                break;
        }
    }
}
