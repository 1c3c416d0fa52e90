/*
 * Carries a target object and a byte, and on run() passes them to fc.a or l0_2.a depending on
 * mode.
 */
package app.tasks;

import com.inmobi.media.fc;
import com.inmobi.media.l0_2;

public final class ByteSwitchTask implements Runnable {

    public final int mode;
    /**
     * Typed as Object because the two modes need different receivers: an fc for mode 0 and an m0_2
     * otherwise. A mismatch throws ClassCastException only when run() executes.
     */
    public final Object target;
    public final byte value;

    public ByteSwitchTask(Object target, byte value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                fc.a((fc) this.target, this.value);
                break;
            default:
                l0_2.a((com.inmobi.media.m0_2) this.target, this.value);
                break;
        }
    }
}
