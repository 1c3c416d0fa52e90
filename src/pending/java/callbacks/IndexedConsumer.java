/*
 * Binds a v0_2 target and an index, so that each consumed object, cast to A0, is passed with both
 * to a static A method.
 */
package callbacks;

import com.dravivan.sdk.video.exo.A;
import com.dravivan.sdk.video.exo.A0;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.v0_2;

public final class IndexedConsumer implements q_2 {
    public final v0_2 target;
    public final int index;
    public final int opcode;

    public IndexedConsumer(v0_2 target, int index, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void a(Object obj) {
        // Opcode 0 calls A.a; any other value calls A.b with the same three arguments.
        switch (this.opcode) {
            case 0: {
                int index = this.index;
                A0 listener = (A0) obj;
                A.a(this.target, index, listener);
                return;
            }
            default: {
                int index = this.index;
                A0 listener = (A0) obj;
                A.b(this.target, index, listener);
                return;
            }
        }
    }
}
