/*
 * Runnable that calls one of three no-argument methods on a stored TapjoyConnectCore, chosen by
 * mode: 0 calls d, 1 calls c, and any other value calls b.
 */
package tapjoy.bridge;

import com.tapjoy.TapjoyConnectCore;

public final class TapjoyCoreTask implements Runnable {

    public final int mode;
    public final com.tapjoy.TapjoyConnectCore core;

    public TapjoyCoreTask(TapjoyConnectCore core, int mode) {
        this.mode = mode;
        this.core = core;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                core.d();
                break;
            case 1:
                core.c();
                break;
            default:
                core.b();
        }
    }
}
