/*
 * Defers a call that takes a target and one long. The constructor stores target, value and opcode,
 * and run casts the target for the chosen opcode and passes the value through unchanged.
 */
package app.util;

import androidx.lifecycle.LiveDataPublisher;

import com.ironsource.hl_2;
import com.dravivan.sdk.video.exo.audio.w_2;
import com.my.tracker.obfuscated.e0_2;
import com.my.tracker.obfuscated.w1;
import com.yandex.mobile.ads.impl.lh_2;

public final class LongDispatchRunnable implements Runnable {
    public final int opcode;
    public final Object target;
    public final long value;

    /**
     * Parameters come in the order target, value, opcode, unlike the field order.
     */
    public LongDispatchRunnable(Object target, long value, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object target = this.target;
        long value = this.value;
        switch (opcode) {
            // Any opcode above 5 or below 0 reaches this branch.
            default: {
                lh_2.a_2.a((lh_2.a_2)target, (long)value);
                return;
            }
            case 5: {
                com.vungle.ads.internal.presenter.e.b((com.vungle.ads.internal.presenter.e)target, (long)value);
                return;
            }
            case 4: {
                w1.c((w1)target, (long)value);
                return;
            }
            case 3: {
                e0_2.k((e0_2)target, (long)value);
                return;
            }
            case 2: {
                hl_2.n((hl_2)target, (long)value);
                return;
            }
            case 1: {
                LiveDataPublisher.LiveDataSubscription.b((LiveDataPublisher.LiveDataSubscription)target, (long)value);
                return;
            }
            // Case 0 falls out of the switch to the w_2 instance call below; cases 1 to 5 and the
            // default branch all return before it.
            case 0: 
        }
        ((w_2)target).a(value);
    }
}
