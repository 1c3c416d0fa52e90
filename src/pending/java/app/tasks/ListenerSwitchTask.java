/*
 * Holds a B1 target and an AdMetaInfo until run() is called, then passes both to B1.z or B1.x
 * depending on mode.
 */
package app.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.B1;

public final class ListenerSwitchTask implements Runnable {

    public final int mode;
    public final B1 target;
    public final AdMetaInfo info;

    public ListenerSwitchTask(B1 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Only mode 0 calls z; every other mode value calls x.
        switch (this.mode) {
            case 0:
                B1.z(this.target, this.info);
                break;
            default:
                B1.x(this.target, this.info);
                break;
        }
    }
}
