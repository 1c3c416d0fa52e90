/*
 * Delivers one stored event to the listener when run: mode 0 calls onSessionEnded and any other
 * mode calls onVerticalScrollEvent, each with the stored flag and extras.
 */
package unnamed;

import android.os.Bundle;

public final class SessionEventRunnable implements Runnable {

    public final com.inmobi.media.f80 listener;
    public final Bundle extras;
    public final byte mode;
    public final boolean flag;

    public SessionEventRunnable(com.inmobi.media.f80 listener, boolean flag, Bundle extras, byte mode) {
        this.mode = mode;
        this.listener = listener;
        this.flag = flag;
        this.extras = extras;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            this.listener.onVerticalScrollEvent(this.flag, this.extras);
        } else {
            this.listener.onSessionEnded(this.flag, this.extras);
        }
    }
}
