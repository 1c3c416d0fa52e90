/*
 * Cancels the held CancellationSignal whenever invoked and returns uva.a. All four branches of the
 * switch do the same thing, so the type byte never changes the outcome.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationHandler implements f14 {
    public final byte type;
    public final CancellationSignal signal;

    public CancellationHandler(CancellationSignal cancellationSignal, byte b) {
        this.type = b;
        this.signal = cancellationSignal;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        // The cast throws ClassCastException for a non-null argument that isn't a Throwable, and
        // then cancel does not run.
        Throwable th = (Throwable) obj;
        uva unit = uva.a;
        switch (i) {
            case 0:
                this.signal.cancel();
                return unit;
            case 1:
                this.signal.cancel();
                return unit;
            case 2:
                this.signal.cancel();
                return unit;
            default:
                this.signal.cancel();
                return unit;
        }
    }
}
