/*
 * Defers one call on an o0 target with a stored Pair until run, the opcode choosing a, c or b.
 */
package callbacks;

import android.util.Pair;

import com.dravivan.sdk.video.exo.o0;

public final class PairRunnable implements Runnable {
    public final o0 target;
    public final Pair pair;
    public final int opcode;

    public PairRunnable(o0 target, Pair pair, int i) {
        this.opcode = i;
        this.target = target;
        this.pair = pair;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                this.target.a(this.pair);
                return;
            case 1:
                this.target.c(this.pair);
                return;
            // Opcode 2 and any other value outside 0 and 1 call b.
            default:
                this.target.b(this.pair);
                return;
        }
    }
}
