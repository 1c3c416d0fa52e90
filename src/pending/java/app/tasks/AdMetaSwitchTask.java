/*
 * Holds a d8_2 target and an AdMetaInfo until run() is called, then passes both to one of two
 * static d8_2 methods picked by mode.
 */
package app.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.d8_2;

public final class AdMetaSwitchTask implements Runnable {

    public final int mode;
    public final d8_2 target;
    public final AdMetaInfo info;

    public AdMetaSwitchTask(d8_2 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Only mode 0 calls x; every other value, negatives included, falls to y.
        switch (this.mode) {
            case 0:
                d8_2.x(this.target, this.info);
                break;
            default:
                d8_2.y(this.target, this.info);
                break;
        }
    }
}
