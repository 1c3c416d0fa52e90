/*
 * Forwards each consumed object, cast to A0, together with the stored v0_2 target, to one of nine
 * static A methods. The opcode given at construction fixes the method, with opcodes 0 to 7 each
 * naming one.
 */
package callbacks;

import com.dravivan.sdk.video.exo.A;
import com.dravivan.sdk.video.exo.A0;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.v0_2;

public final class ForwardingConsumer implements q_2 {
    public final int opcode;
    public final v0_2 target;

    public ForwardingConsumer(v0_2 target, int i) {
        this.opcode = i;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        switch (this.opcode) {
            case 0:
                A.a(this.target, (A0) obj);
                return;
            case 1:
                A.b(this.target, (A0) obj);
                return;
            case 2:
                A.c(this.target, (A0) obj);
                return;
            case 3:
                A.d(this.target, (A0) obj);
                return;
            case 4:
                A.e(this.target, (A0) obj);
                return;
            case 5:
                A.f(this.target, (A0) obj);
                return;
            case 6:
                A.g(this.target, (A0) obj);
                return;
            case 7:
                A.h(this.target, (A0) obj);
                return;
            // Opcode 8 and every value outside 0 to 7 go to A.i; an argument that is not an A0
            // throws ClassCastException.
            default:
                A.i(this.target, (A0) obj);
                return;
        }
    }
}
