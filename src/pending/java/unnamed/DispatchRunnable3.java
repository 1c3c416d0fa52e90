/*
 * Runnable that forwards run() to dispatch() on the held WorkManagerHelper for any index value.
 */
package unnamed;

public final class DispatchRunnable3 implements Runnable {
    public final byte index;
    public final WorkManagerHelper helper;

    public DispatchRunnable3(WorkManagerHelper helper, byte index) {
        this.index = index;
        this.helper = helper;
    }

    @Override
    public final void run() {
        WorkManagerHelper target;
        switch(this.index) {
            case 0:
                target = this.helper;
                target.dispatch();
                return;
            default:
                target = this.helper;
                target.dispatch();

        }
    }
}
