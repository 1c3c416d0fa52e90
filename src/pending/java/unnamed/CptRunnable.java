/*
 * Runnable holding a VCCpt message and a selector byte; when run, 0 calls VCCpt.s on the message
 * and any other value calls VCCpt.q.
 */
package unnamed;

import com.mbridge.msdk.config.component.vc.VCCpt;

public final class CptRunnable implements Runnable {
    public final byte flags;
    public final VCCpt message;

    public CptRunnable(VCCpt message, byte flags) {
        this.flags = flags;
        this.message = message;
    }

    @Override
    public final void run() {
        byte flags = this.flags;
        VCCpt message = this.message;
        switch (flags) {
            case 0:
                VCCpt.s(message);
                return;
            default:
                VCCpt.q(message);
                return;
        }
    }
}
