/*
 * Defers a call taking a target, one object argument and two longs. run picks the call by opcode
 * and passes first and second in that order, so swapping them at construction swaps them at the
 * callee.
 */
package app.util;

import com.dravivan.sdk.video.exo.audio.w_2;
import com.my.tracker.obfuscated.b3_2;
import com.my.tracker.obfuscated.i2_2;
import com.yandex.mobile.ads.impl.hg2;
import com.yandex.mobile.ads.impl.lh_2;

public final class LongPairDispatchRunnable
implements Runnable {
    public final long first;
    public final Object argument;
    public final int opcode;
    public final long second;
    public final Object target;

    /**
     * Takes target, argument, opcode, first, second, with the opcode between the object and long
     * parameters.
     */
    public LongPairDispatchRunnable(Object target, Object argument, int opcode, long first, long second) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object argument = this.argument;
        Object target = this.target;
        long first = this.first;
        long second = this.second;
        switch (opcode) {
            // Opcodes above 4 or below 0 call b on the w_2 from the video package, while case 0
            // below calls b on the imported audio w_2; the two share a simple name but are
            // different classes.
            default: {
                ((com.dravivan.sdk.video.exo.video.w_2)target).b((String)argument, first, second);
                return;
            }
            case 4: {
                lh_2.a_2.h((lh_2.a_2)target, (String)argument, (long)first, (long)second);
                return;
            }
            case 3: {
                hg2.a_2.f((hg2.a_2)target, (String)argument, (long)first, (long)second);
                return;
            }
            case 2: {
                i2_2.j((i2_2)target, (b3_2)argument, (long)first, (long)second);
                return;
            }
            case 1: {
                i2_2.f((i2_2)target, (Boolean)argument, (long)first, (long)second);
                return;
            }
            case 0: 
        }
        ((w_2)target).b((String)argument, first, second);
    }
}
