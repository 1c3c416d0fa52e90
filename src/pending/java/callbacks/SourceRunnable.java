/*
 * Defers one call on an o0 target until run, capturing a Pair, a media source and a p_2 listener
 * at construction and passing all three on unchanged.
 */
package callbacks;

import android.util.Pair;

import com.dravivan.sdk.video.exo.o0;
import com.dravivan.sdk.video.exo.source.k;
import com.dravivan.sdk.video.exo.source.p_2;

public final class SourceRunnable implements Runnable {
    public final o0 target;
    public final Pair pair;
    public final k mediaSource;
    public final p_2 listener;
    public final int opcode;

    public SourceRunnable(o0 target, Pair pair, k mediaSource, p_2 listener, int i) {
        this.opcode = i;
        this.target = target;
        this.pair = pair;
        this.mediaSource = mediaSource;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Opcode 0 maps to c and 1 to a, the reverse of PairRunnable, where 0 maps to a and 1 to
        // c; any other value calls b.
        switch (this.opcode) {
            case 0:
                this.target.c(this.pair, this.mediaSource, this.listener);
                return;
            case 1:
                this.target.a(this.pair, this.mediaSource, this.listener);
                return;
            default:
                this.target.b(this.pair, this.mediaSource, this.listener);
                return;
        }
    }
}
