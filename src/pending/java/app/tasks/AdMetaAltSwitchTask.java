/*
 * Holds a y5_2 target and an AdMetaInfo until run() is called, then passes both to one of two
 * static y5_2 methods picked by mode.
 */
package app.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.y5_2;

public final class AdMetaAltSwitchTask implements Runnable {

    public final int mode;
    public final y5_2 target;
    public final AdMetaInfo info;

    public AdMetaAltSwitchTask(y5_2 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Only mode 0 calls B; every other value, negatives included, falls to y.
        switch (this.mode) {
            case 0:
                y5_2.B(this.target, this.info);
                break;
            default:
                y5_2.y(this.target, this.info);
                break;
        }
    }
}
