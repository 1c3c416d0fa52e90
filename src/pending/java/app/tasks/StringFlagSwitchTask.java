/*
 * Captures a String, a boolean, an L4 and a J1 and, on run(), passes all four unchanged and in the
 * same order to f2_2.b for mode 0 or f2_2.a otherwise.
 */
package app.tasks;

import com.inmobi.media.J1;
import com.inmobi.media.L4;
import com.inmobi.media.f2_2;

public final class StringFlagSwitchTask implements Runnable {

    public final int mode;
    public final String text;
    public final boolean flag;
    public final L4 listener;
    public final J1 source;

    public StringFlagSwitchTask(String text, boolean flag, L4 listener, J1 source, int mode) {
        this.mode = mode;
        this.text = text;
        this.flag = flag;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public final void run() {
        // Only mode 0 reaches b; every other mode value, including negative ones, reaches a.
        switch (this.mode) {
            case 0:
                f2_2.b(this.text, this.flag, this.listener, this.source);
                break;
            default:
                f2_2.a(this.text, this.flag, this.listener, this.source);
                break;
        }
    }
}
